/*
 * Checks how XMPP pushes reach the app after login, once the main screen's core service is online
 * at the XMPP server. The server's state injects a broker message, and the tests wait until the
 * message row is stored and a thread update has been broadcast. Broadcasts are counted from the
 * intents the Robolectric application records, so counts cover everything sent since the last
 * clear. The second test sends the same packet twice under one packet id and expects a single
 * new-message broadcast.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.Message;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.server.XmppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Pushes over XMPP: the main screen's core service logs in and takes the server's messages. */
@RunWith(AppTestRunner.class)
public class PushTest {

	private final MCApplication app = MCApplication.getInstance();
	/**
	 * XMPP side of the server, used for online state, pending counts and hand-made packets.
	 */
	private final XmppServer xmpp = AppRun.server().xmpp();

	@Test
	public void brokersMessageArrivesInTheMessageTableAndRefreshesTheLists() {
		AppRun run = AppRun.login();
		// Sending before the client is online would leave the push waiting rather than delivered,
		// so the test waits first.
		run.until(() -> xmpp.isOnline("2001"));
		long mid = AppRun.server().state().brokerSendMessage(1001, 2001, "明天下午方便看房吗");
		// Both conditions are needed: the row can be stored before the list update is broadcast.
		run.until(() -> messages().queryForId(mid) != null && updates(mid) > 0);

		Message message = messages().queryForId(mid);
		assertNotNull("the pushed message is fetched and saved", message);
		assertEquals("明天下午方便看房吗", message.body);
		assertEquals(1, updates(mid));
		assertTrue(broadcasts("com.quanonor.client.message.NOTIFICATION_UPDATED") > 0);
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification, so the message was notified once and not again by a second
		// handler.
		assertEquals(1, shadowOf(notifications).size());
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("the notification opens the main screen", MainUI_.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// No packets remain undelivered for the client once the message has been handled.
		assertEquals(0, xmpp.pending("2001"));
	}

	@Test
	public void aPacketIdSeenTwiceIsHandledOnce() {
		AppRun run = AppRun.login();
		run.until(() -> xmpp.isOnline("2001"));
		long mid = AppRun.server().state().brokerSendMessage(1002, 2001, "房子还在");
		run.until(() -> messages().queryForId(mid) != null && updates(mid) > 0);
		long tid = messages().queryForId(mid).thread.id;
		// Clears the recorded broadcasts so the count below covers only the replayed packet.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

		String packet = "{\"t\":\"4\",\"cnm\":{\"mid\":" + mid + ",\"tid\":" + tid + ",\"ot\":1,\"ut\":1,\"ct\":1,\"nc\":1}}";
		// The third argument is the packet id; both sends use the same "again-<mid>" value.
		xmpp.send("2001", packet, "again-" + mid);
		xmpp.send("2001", packet, "again-" + mid);
		run.until(() -> xmpp.pending("2001") == 0);
		run.settle();
		assertEquals(1, broadcasts("com.quanonor.client.message.ACTION_NEW_MESSAGE"));
	}

	private RuntimeExceptionDao<Message, Long> messages() {
		return ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(Message.class);
	}

	/** How many list updates the app broadcast for the thread of message mid. */
	private int updates(long mid) {
		// Counts broadcasts with the update action whose MSG_THREAD_ID extra equals the message's
		// thread id; it returns 0 while the message or its thread is missing, and a missing extra
		// reads as 0.
		Message message = messages().queryForId(mid);
		int n = 0;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.cyratra.miju.message.ACTION_NEW_MESSAGE_UPDATE".equals(intent.getAction()) && message != null
					&& message.thread != null && intent.getLongExtra("MSG_THREAD_ID", 0) == message.thread.id) {
				n++;
			}
		}
		return n;
	}

	private static int broadcasts(String action) {
		int n = 0;
		// Counts every recorded broadcast with exactly this action since the last clear.
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				n++;
			}
		}
		return n;
	}
}
