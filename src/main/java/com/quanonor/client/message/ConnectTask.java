/*
 * Opens an XMPP connection for the shared XmppManager when it reports none, using the manager's
 * host and port with TLS, SASL and automatic delivery receipts enabled. The connection is given to
 * the manager before connect() is tried, so the manager holds it even if connecting fails. Every
 * path ends with manager.finishTask().
 */
package com.quanonor.client.message;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;

import com.quanonor.client.http.ClientLog;

final class ConnectTask implements Runnable {
	final XmppManager manager;

	ConnectTask(final XmppManager manager) {
		this.manager = manager;
	}

	public void run() {
		ClientLog.info(XmppManager.tag, "ConnectTask.run()...");

		if (!manager.isConnected()) {
			// Create the configuration for this new connection
			ConnectionConfiguration connConfig = new ConnectionConfiguration(
					manager.host, manager.port);
			connConfig.setCompressionEnabled(false);
			connConfig.setReconnectionAllowed(true);
			connConfig.setSecurityMode(SecurityMode.enabled);
			connConfig.setSendPresence(true);
			connConfig.setSASLAuthenticationEnabled(true);
			connConfig.setRosterLoadedAtLogin(false);

			XMPPConnection connection = new XMPPConnection(connConfig);

			// Send delivery receipt confirmation to sender
			DeliveryReceiptManager dm = DeliveryReceiptManager
					.getInstanceFor(connection);
			// Set up before connect(), so automatic receipts are in place once the connection
			// opens.
			dm.enableAutoReceipts();

			// Stored before connecting, so a failed connect still leaves this unconnected instance
			// on the manager.
			manager.setConnection(connection);

			try {
				connection.connect();

				ClientLog.info(XmppManager.tag, "XMPP connected successfully");

				// packet provider
				ProviderManager.getInstance().addIQProvider("notification",
						"mijumessage:iq:notification",
						new NotificationIQProvider());

			} catch (XMPPException e) {
				// The failure is only logged and not rethrown.
				ClientLog.logError(XmppManager.tag, "XMPP connection failed",
						e);
				e.printStackTrace();
			}

			// Reached whether or not connect() threw.
			manager.finishTask();

		} else {
			ClientLog.info(XmppManager.tag, "XMPP connected already");
			manager.finishTask();
		}

	}
}
