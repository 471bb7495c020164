package com.quanonor.client.message;

import com.quanonor.client.domain.Session;
import com.quanonor.client.service.SyncManager;

/**
 * The push login of the current user: the user id as name ("-1" when nobody is logged in, or
 * after a reset until a new login brings another token) and the session token as password.
 */
final class XmppAccount {

	private final SyncManager sessions;
	/** The token the server refused, kept after a reset. */
	private String rejectedToken;

	XmppAccount(SyncManager sessions) {
		this.sessions = sessions;
	}

	String getUsername() {
		String token = getPassword();
		// After resetAccount the name stays "-1" until the session holds a different token; a null
		// token gives "-1" as well.
		if (token == null || token.equals(rejectedToken)) {
			return "-1";
		}
		return sessions.getUserIdString();
	}

	String getPassword() {
		Session session = sessions.getSession();
		return session != null ? session.token : null;
	}

	/** Another try makes sense only while the backend still takes the session token. */
	boolean isRetryAllowed() {
		return sessions.isTokenValid();
	}

	/** Stops logging in with the refused token. */
	void resetAccount() {
		// The token in use now is remembered, so this same token is never logged in with again.
		rejectedToken = getPassword();
	}
}
