package com.quanonor.client.message;

import android.content.Intent;
import android.content.IntentFilter;

import com.quanonor.client.booter.CoreService;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.Message;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.http.LogTags;
import com.quanonor.client.model.MessagePacket;
import com.quanonor.client.util.DaoUtils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Push messages of the current user. Each message packet that arrives over XMPP is broadcast as
 * ACTION_NEW_MESSAGE; MessageReceiver then has the message fetched and merged (SyncManager
 * .syncMessage, which broadcasts the updates to the screens) and shows a notification.
 */
public class MessageService {

	private static final String TAG = LogTags.tagOf(MessageService.class);
	static final String ACTION_NEW_MESSAGE = "com.quanonor.client.message.ACTION_NEW_MESSAGE";
	/** How many packet ids are remembered to drop packets that come twice. */
	private static final int SEEN_IDS = 200;

	final CoreService context;
	final XmppAccount account;
	final NotificationHelper notificationHelper;
	private final XmppManager manager;
	private final MessageReceiver messageReceiver;
	private boolean receiverRegistered = false;
	/**
	 * Insertion order makes the iterator's first element the oldest id.
	 */
	private final LinkedHashSet<String> seenPacketIds = new LinkedHashSet<String>();
	/** Fetching and notifying run here, in the order the messages came. */
	private final ExecutorService worker;

	public MessageService(CoreService context) {
		this.context = context;
		this.account = new XmppAccount(context.syncController);
		this.notificationHelper = new NotificationHelper(context);
		this.manager = new XmppManager(this);
		this.manager.messageListener = new MessagePacketListener(this);
		this.messageReceiver = new MessageReceiver(this);
		// One thread, so fetching and notifying run in submission order; daemon, so it does not
		// keep the process alive.
		this.worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "MessageService");
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	public void connect() {
		registerReceiver();
		manager.connect();
	}

	public void reconnect() {
		registerReceiver();
		manager.reconnect();
	}

	public void disconnect() {
		// The flag keeps a receiver that was never registered from being unregistered, which
		// Android rejects.
		if (receiverRegistered) {
			context.unregisterReceiver(messageReceiver);
			receiverRegistered = false;
		}
		manager.disconnect();
	}

	private void registerReceiver() {
		// Keeps connect followed by reconnect from registering the receiver twice.
		if (!receiverRegistered) {
			context.registerReceiver(messageReceiver, new IntentFilter(ACTION_NEW_MESSAGE));
			receiverRegistered = true;
		}
	}

	/** True when a packet of this id came before; remembers the id otherwise. */
	public boolean isDuplicate(String packetId) {
		// A null id never counts as a duplicate and is not remembered.
		if (packetId == null) {
			return false;
		}
		synchronized (seenPacketIds) {
			if (!seenPacketIds.add(packetId)) {
				return true;
			}
			// At most SEEN_IDS ids are kept; the 201st evicts the oldest, so a packet repeated
			// after 200 others passes again.
			if (seenPacketIds.size() > SEEN_IDS) {
				Iterator<String> oldest = seenPacketIds.iterator();
				oldest.next();
				oldest.remove();
			}
			return false;
		}
	}

	/**
	 * A message packet from the push connection: a question reply is flagged and announced, any
	 * other notification goes to MessageReceiver as ACTION_NEW_MESSAGE with MSG_BODY.
	 */
	public void handleMessage(MessagePacket packet) {
		if (packet == null || packet.getNotification() == null) {
			ClientLog.warn(TAG, "推送消息类型未知");
			return;
		}
		// A question reply never reaches MessageReceiver.
		if (packet.getNotification().getQid() > 0) {
			// The mark QuestionListUI keeps (user id + new replies): at least one reply is new.
			long userId = context.preferenceSource.getCurrentUserId().get();
			context.preferenceSource.getNewReply().put((int) (userId + 1));
			context.sendBroadcast(new Intent("com.quanonor.client.action_new_question_reply"));
			return;
		}
		Intent intent = new Intent(ACTION_NEW_MESSAGE);
		intent.putExtra("MSG_BODY", packet);
		context.sendBroadcast(intent);
	}

	/** Fetches the message of the packet and merges its thread into the database. */
	public void saveMessage(final MessagePacket packet) {
		// Queued on the same worker as openThread, so a notification asked for after a save runs
		// after that sync.
		worker.submit(new Runnable() {
			public void run() {
				try {
					context.syncController.syncMessage(packet.getNotification().getMid(),
							packet.getNotification().getTid(), null, 0);
				} catch (RuntimeException e) {
					ClientLog.logError(TAG, "同步推送消息失败", e);
				}
			}
		});
	}

	/** Notifies the user of message mid in thread tid, after the message was saved. */
	public void openThread(final long mid, final long tid) {
		worker.submit(new Runnable() {
			public void run() {
				Message message = DaoUtils.findById(ContextDatabaseHelper.getInstance(context),
						Message.class, mid);
				// A missing message or body falls back to a generic text.
				String body = message != null && message.body != null ? message.body : "您有新消息";
				notificationHelper.showNotification(tid, 1, body, null);
			}
		});
	}
}
