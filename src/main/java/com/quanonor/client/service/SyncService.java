package com.quanonor.client.service;

import android.content.Context;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EBean.Scope;

@EBean(scope = Scope.Singleton)
public class SyncService extends BaseService {

	@Bean
	ThreadMessageService settingsService;
	@Bean
	SyncManager syncManager;
	@Bean
	UserService userService;

	public SyncService(Context context) {
		super(context);
	}

	public void syncCurrentUser() {
		if (getCurrentUser() != null)
			if (getCurrentUser().id > 0L)
				unfollowBroker(getCurrentUser().id);
	}

	public void syncBroker(long paramLong) {
		String token = getToken();
		new SyncBrokerTask(this, paramLong, token).execute();
	}

	public void followBroker(long uid, long rel_uid) {
		new FollowTask(this, uid, rel_uid).execute(new Void[0]);
	}

	public void unfollowBroker(long paramLong) {
		new UnfollowTask(this, paramLong).execute(new Void[0]);
	}
}
