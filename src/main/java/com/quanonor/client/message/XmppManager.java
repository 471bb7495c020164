package com.quanonor.client.message;

import android.content.Intent;

import com.quanonor.client.http.ClientLog;
import com.quanonor.client.http.LogTags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Packet;

/**
 * Keeps the push connection of the current user: ConnectTask, LoginTask and TerminateTask run one
 * at a time on one thread, each calling finishTask to start the next. The server is the host of
 * the system property quanonor.server ("host:port") on that port + 1, or the backend's host on
 * the XMPP client port when the property is unset.
 */
public class XmppManager {

	static final String tag = LogTags.tagOf(XmppManager.class);

	private static final String DEFAULT_HOST = "api.housing-service.example";
	private static final int DEFAULT_PORT = 5222;
	/** Seconds to wait before connecting again after a failed login. */
	private static final int RETRY_SECONDS = 10;

	/** The message service that owns this manager; its account gives the login. */
	final MessageService dealType;

	String host;
	int port;
	XMPPConnection connection;
	String username;
	String password;
	PacketListener messageListener;

	private final ConnectionListener connectionListener;
	private final PacketListener packetListener;
	private final ScheduledExecutorService executor;
	private final List<Runnable> taskList = new ArrayList<Runnable>();
	private boolean running = false;
	private boolean stopped = false;

	public XmppManager(MessageService dealType) {
		this.dealType = dealType;
		String server = System.getProperty("quanonor.server");
		if (server == null || server.length() == 0) {
			host = DEFAULT_HOST;
			port = DEFAULT_PORT;
		} else {
			// Split at the last colon: "example.org:8080" gives port 8081. A value without a
			// colon, or with a port that is not a number, throws here.
			int colon = server.lastIndexOf(':');
			host = server.substring(0, colon);
			port = Integer.parseInt(server.substring(colon + 1)) + 1;
		}
		// One thread runs the tasks and the delayed retry.
		executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "XmppManager");
				thread.setDaemon(true);
				return thread;
			}
		});
		connectionListener = new ConnectionListener() {
			public void connectionClosed() {
				ClientLog.info(tag, "connectionClosed()...");
			}

			public void connectionClosedOnError(Exception e) {
				ClientLog.error(tag, "connectionClosedOnError()... " + e.getMessage());
			}

			public void reconnectingIn(int seconds) {
				ClientLog.info(tag, "reconnectingIn()... " + seconds);
			}

			public void reconnectionFailed(Exception e) {
				ClientLog.error(tag, "reconnectionFailed()... " + e.getMessage());
			}

			public void reconnectionSuccessful() {
				// Pushes sent while the connection was down are fetched by a sync.
				ClientLog.info(tag, "reconnectionSuccessful()...");
				XmppManager.this.dealType.context.sendBroadcast(new Intent(
						"com.quanonor.client.action_req_sync_working"));
			}
		};
		packetListener = new PacketListener() {
			public void processPacket(Packet packet) {
				// Packets of any other type are ignored.
				if (packet instanceof NotificationPacket) {
					NotificationPacket notification = (NotificationPacket) packet;
					XmppManager.this.dealType.notificationHelper.notify2(
							notification.getId(), notification.getApiKey(),
							notification.getTitle(), notification.getMessage(),
							notification.getUri());
				}
			}
		};
	}

	public XMPPConnection getConnection() {
		return connection;
	}

	public void setConnection(XMPPConnection connection) {
		this.connection = connection;
	}

	public ConnectionListener getConnectionListener() {
		return connectionListener;
	}

	public PacketListener getPacketListener() {
		return packetListener;
	}

	public boolean isConnected() {
		return connection != null && connection.isConnected();
	}

	public boolean isLoggedIn() {
		return connection != null && connection.isConnected()
				&& connection.isAuthenticated();
	}

	/** Connects and logs in (tasks already done are skipped by the tasks themselves). */
	public void connect() {
		synchronized (taskList) {
			// Clearing stopped lets a retry scheduled after a failed login go ahead again.
			stopped = false;
		}
		addTask(new ConnectTask(this));
		addTask(new LoginTask(this));
	}

	/** Drops pending tasks and closes the connection; no retry follows. */
	public void disconnect() {
		synchronized (taskList) {
			// A retry already scheduled by handleLoginFailure sees stopped and does nothing.
			stopped = true;
			clearTasks();
		}
		addTask(new TerminateTask(this));
	}

	/** Drops pending tasks, closes the connection, then connects and logs in again. */
	public void reconnect() {
		synchronized (taskList) {
			// reconnect does not set stopped, so a pending retry still runs.
			clearTasks();
		}
		// Order: close the old connection, then connect, then log in.
		addTask(new TerminateTask(this));
		connect();
	}

	/** Called by every task when it is done: runs the next task waiting. */
	public void finishTask() {
		synchronized (taskList) {
			// running is true exactly while a task has been handed to the executor and has not
			// called finishTask.
			running = false;
			if (!taskList.isEmpty()) {
				Runnable next = taskList.remove(0);
				running = true;
				executor.submit(next);
			}
		}
	}

	/** A failed login: the queue goes on, and a new connect and login follow after a while. */
	public void handleLoginFailure() {
		// The queue is released first so that tasks waiting do not stall during the 10 s wait.
		finishTask();
		executor.schedule(new Runnable() {
			public void run() {
				boolean retry;
				synchronized (taskList) {
					retry = !stopped;
				}
				if (retry) {
					ClientLog.info(tag, "Trying to login again");
					connect();
				}
			}
		}, RETRY_SECONDS, TimeUnit.SECONDS);
	}

	private void addTask(Runnable task) {
		synchronized (taskList) {
			// An idle manager runs the task at once; otherwise it waits for finishTask.
			if (taskList.isEmpty() && !running) {
				running = true;
				executor.submit(task);
			} else {
				taskList.add(task);
			}
		}
	}

	/**
	 * Forgets the tasks waiting, and a task that never finished (LoginTask stops without
	 * finishTask once the account is reset). Tasks still run one at a time on the one thread.
	 */
	private void clearTasks() {
		taskList.clear();
		// The next addTask submits at once; the single executor thread still keeps tasks
		// sequential.
		running = false;
	}
}
