/*
 * Singleton bean that starts background work for the signed-in user. Each public method builds one
 * AsyncTask holding a reference back to this service and executes it, and the task then reads the
 * injected threadMessageService or syncManager on its worker thread.
 */
package com.quanonor.client.service;

import android.content.Context;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EBean.Scope;

@EBean(scope = Scope.Singleton)
public class SyncService extends BaseService {

	@Bean
	ThreadMessageService threadMessageService;
	@Bean
	SyncManager syncManager;
	@Bean
	UserService userService;

	public SyncService(Context context) {
		super(context);
	}

	public void syncCurrentUser() {
		// Nothing is queued when no user is signed in or the stored user id is zero or negative.
		if (getCurrentUser() != null)
			if (getCurrentUser().id > 0L)
				syncThreads(getCurrentUser().id);
	}

	public void markThreadAsRead(long threadId) {
		// The token is read on the calling thread before the task is queued.
		String token = getToken();
		new SyncBrokerTask(this, threadId, token).execute();
	}

	public void syncMessage(long messageId, long threadId) {
		new FollowTask(this, messageId, threadId).execute(new Void[0]);
	}

	public void syncThreads(long sinceDate) {
		new UnfollowTask(this, sinceDate).execute(new Void[0]);
	}
}
