/*
 * Merges incoming domain objects into the local database through DaoUtils, comparing each with the
 * stored row of the same id. Each merge returns null when there is neither a positive id nor an
 * object. It keeps the stored row when that row equals the incoming one, or when the incoming usn
 * is too old: threads need a usn at least equal to the stored one, statistics and users a strictly
 * greater one. Otherwise it saves the incoming object and returns it. mergeThread cascades into
 * mergeUser, mergeMessage and mergeThreadStatistics, so nested objects are saved before their
 * parent.
 */
package com.quanonor.client.db;

import android.content.Context;

import com.quanonor.client.domain.Message;
import com.quanonor.client.domain.Thread;
import com.quanonor.client.domain.ThreadStatistics;
import com.quanonor.client.domain.User;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.service.BaseService;
import com.quanonor.client.util.DaoUtils;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class EntityMerger extends BaseService {

	public EntityMerger(Context mContext) {
		super(mContext);
	}

	public Message mergeMessage(long messageId, Message message) {
		// For example, messageId 0 with a null message returns null without touching the database.
		if (messageId <= 0 && message == null) {
			return null;
		}
		// The lookup uses the messageId argument, not message.id.
		Message old = DaoUtils.findById(dbHelper, Message.class, messageId);
		// if old is null or not equals to new, merge new.
		if (old == null || (message != null && !old.equals(message))) {
			// A null message reaches this point only when no row exists for a positive id; a bare
			// Message carrying just that id is then saved as a placeholder.
			if (old == null && message == null && messageId != 0) {
				message = new Message();
				message.id = messageId;
			}
			// A message without an owner is assigned the current user from BaseService.
			if (message.user == null) {
				message.user = getCurrentUser();
			}
			// A relUserId alone is enough: mergeUser then loads the stored user or saves a
			// placeholder with that id.
			if (message.relUser != null || message.relUserId != 0) {
				message.relUser = mergeUser(message.relUserId, message.relUser);
			}
			// Saves keyed by message.id, then reads the row back only to log it.
			DaoUtils.createOrUpdate2(dbHelper, message, message.id);
			ClientLog.trace("Message",
					DaoUtils.findById(dbHelper, Message.class, message.id).toString());
			return message;
		}
		return old;
	}

	public Thread mergeThread(long threadId, Thread thread) {
		if (threadId <= 0 && thread == null) {
			return null;
		}
		Thread old = DaoUtils.findById(dbHelper, Thread.class, threadId);
		// if old is null or not equals to new, merge new.
		if (old == null || (thread != null && !old.equals(thread))) {
			// usn of new is not smaller.
			if (old == null || old.usn <= thread.usn) {
				if (old == null && thread == null && threadId != 0) {
					thread = new Thread();
					thread.id = threadId;
				}
				if (thread.user == null) {
					thread.user = this.getCurrentUser();
				}
				if (thread.relUser != null || thread.relUserId != 0) {
					thread.relUser = mergeUser(thread.relUserId, thread.relUser);
				}
				if (thread.lastMessage != null || thread.lastMessageId != 0) {
					// The back-links are filled in before mergeMessage so that the saved last
					// message carries this thread's owner, thread reference and thread id.
					if (thread.user != null && thread.lastMessage != null
							&& thread.lastMessage.user == null) {
						thread.lastMessage.user = thread.user;
					}
					if (thread != null && thread.lastMessage != null
							&& thread.lastMessage.thread == null) {
						thread.lastMessage.thread = thread;
					}
					if (thread.id != 0 && thread.lastMessage != null
							&& thread.lastMessage.threadId == 0) {
						thread.lastMessage.threadId = thread.id;
					}
					// The field is replaced by the merge result, which is the stored message when
					// nothing changed.
					thread.lastMessage = mergeMessage(thread.lastMessageId, thread.lastMessage);
				}
				if (thread.threadStatistics != null || thread.threadStatisticsId != 0) {
					// Links the statistics to this thread before they are saved.
					if (thread.threadStatistics != null) {
						thread.threadStatistics.thread = thread;
						thread.threadStatistics.threadId = thread.id;
					}
					thread.threadStatistics = mergeThreadStatistics(thread.threadStatisticsId,
							thread.threadStatistics);
				}
				DaoUtils.createOrUpdate2(dbHelper, thread, thread.id);
				return thread;
			}
		}
		return old;
	}

	public ThreadStatistics mergeThreadStatistics(long threadStatisticsId, ThreadStatistics ts) {
		if (threadStatisticsId <= 0 && ts == null) {
			return null;
		}
		ThreadStatistics old = DaoUtils.findById(dbHelper, ThreadStatistics.class, threadStatisticsId);
		// if old is null or not equals to new, merge new.
		if (old == null || (ts != null && !old.equals(ts))) {
			// Requires a strictly newer usn: with a stored usn of 5, an incoming 5 with differing
			// fields keeps the stored row. ts is null here only when no row was found.
			if (old == null || ts == null || old.usn < ts.usn) {
				if (old == null && ts == null && threadStatisticsId != 0) {
					ts = new ThreadStatistics();
					ts.id = threadStatisticsId;
				}
				if (ts.user == null) {
					ts.user = this.getCurrentUser();
				}
				DaoUtils.createOrUpdate2(dbHelper, ts, ts.id);
				return ts;
			}
		}
		return old;
	}

	public User mergeUser(long userId, User user) {
		if (userId <= 0 && user == null) {
			return null;
		}
		User old = DaoUtils.findById(dbHelper, User.class, userId);
		// if old is null or not equals to new, merge new.
		if (old == null || (user != null && !old.equals(user))) {
			// Same strictly-newer rule as for statistics; user is null here only when no stored
			// user exists.
			if (old == null || user == null || old.usn < user.usn) {
				if (old == null && user == null && userId != 0) {
					user = new User();
					user.id = userId;
				}
				// Unlike the other merges, users get no owner defaulting before they are saved.
				DaoUtils.createOrUpdate2(dbHelper, user, user.id);
				return user;
			}
		}
		return old;
	}

}
