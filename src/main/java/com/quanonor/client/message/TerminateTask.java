/*
 * When the manager's connection is up, removes the manager's packet listener from it and
 * disconnects. finishTask is called whether or not the connection was up.
 */
package com.quanonor.client.message;

import com.quanonor.client.http.ClientLog;

class TerminateTask implements Runnable {
	final XmppManager manager;

	TerminateTask(final XmppManager manager) {
		this.manager = manager;
	}

	public void run() {
		if (manager.isConnected()) {
			ClientLog.trace(XmppManager.tag,
					"terminatePersistentConnection()... run()");

			manager.getConnection().removePacketListener(
					manager.getPacketListener());
			manager.getConnection().disconnect();
		}

		manager.finishTask();
	}
}
