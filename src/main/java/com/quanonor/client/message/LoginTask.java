/*
 * Logs the shared XmppManager's connection into the XMPP server with the account's stored
 * credentials, then registers the manager's connection listener, notification packet listener and
 * optional message listener before calling finishTask. A null or "-1" username, or a login that
 * throws, routes to handleLoginFailure instead. The failCount field lives as long as this task
 * instance and is reset on each success. It counts errors whose message contains 401 or 500. After
 * more than three of them, the account's isRetryAllowed decides between resetting the account and
 * stopping, or failing again. If the manager is already logged in, the task just finishes.
 */
package com.quanonor.client.message;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;

import com.quanonor.client.http.ClientLog;

final class LoginTask implements Runnable {
	private int failCount;
	final XmppManager manager;

	LoginTask(final XmppManager manager) {
		this.manager = manager;
		failCount = 0;
	}

	public void run() {
		ClientLog.info(XmppManager.tag, "LoginTask.run()...");

		if (!manager.isLoggedIn()) {
			try {
				manager.username = manager.dealType.account.getUsername();
				// The string "-1" is treated like a missing username: no login is attempted and
				// the failure path runs instead.
				if (manager.username != null && !manager.username.equals("-1")) {
					manager.password = manager.dealType.account.getPassword();
					manager.getConnection().login(manager.username,
							manager.password, "MijuMessage");

					ClientLog.trace(XmppManager.tag,
							"Loggedn in successfully");

					// connection listener
					if (manager.getConnectionListener() != null) {
						manager.getConnection().addConnectionListener(
								manager.getConnectionListener());
					}

					// packet filter
					PacketTypeFilter filter = new PacketTypeFilter(
							NotificationPacket.class);

					// packet listener
					PacketListener packetListener = manager.getPacketListener();
					// Only NotificationPacket instances reach this listener; plain Message packets
					// go to messageListener below, and only when one is set.
					manager.connection.addPacketListener(packetListener, filter);

					// 维护message listener
					if (manager.messageListener != null) {
						PacketTypeFilter messageFilter = new PacketTypeFilter(
								Message.class);
						manager.connection.addPacketListener(
								manager.messageListener, messageFilter);
					}

					manager.finishTask();

					// 登录成功，重置失败次数
					failCount = 0;
				} else {
					ClientLog.trace(XmppManager.tag,
							"Message username is null.");
					manager.handleLoginFailure();
				}

			} catch (XMPPException e) {
				ClientLog.error(
						XmppManager.tag,
						"Failed to login to xmpp server. Caused by: USER/PSW:"
								+ manager.username + "/******"
								+ " : " + e.getMessage());
				e.printStackTrace();

				String newUsername = e.getMessage();
				if (newUsername != null
						&& (newUsername.contains("401") || newUsername
								.contains("500"))) {
					ClientLog.error(XmppManager.tag, "登录帐号有误");
					failCount++;
					// Example: the fourth consecutive 401/500 error raises failCount to 4, so it
					// is reset to 0 and the retry decision is taken; errors one to three go
					// straight to handleLoginFailure.
					if (failCount > 3) {
						failCount = 0;
						if (!manager.dealType.account
								.isRetryAllowed()) {
							// 不再允许重试，重置账号
							manager.dealType.account
									.resetAccount();

							// Returning here skips both handleLoginFailure and finishTask for this
							// attempt.
							return;
						} else {
							manager.handleLoginFailure();
						}
					} else {
						manager.handleLoginFailure();
					}
				} else {
					manager.handleLoginFailure();
				}
			} catch (Exception e) {
				ClientLog.error(
						XmppManager.tag,
						"Failed to login to xmpp server. Caused by: USER/PSW:"
								+ manager.username + "/******"
								+ " : " + e.getMessage());
				e.printStackTrace();
				manager.handleLoginFailure();
			}

		} else {
			ClientLog.info(XmppManager.tag, "Logged in already");
			manager.finishTask();

			// 登录成功，重置失败次数
			failCount = 0;
		}
	}
}
