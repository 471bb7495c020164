/*
 * Starts the app against its own backend replacement and calls ActivityServices.login directly
 * with the seeded client's phone, as the login screen would. A wrong password must throw
 * ClientRuntimeException carrying the backend's message and leave the current user unset. The
 * right one must return user 2001, store it as current, and save a local Session and User row that
 * match the server's state.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.Session;
import com.quanonor.client.domain.User;
import com.quanonor.client.error.ClientRuntimeException;
import com.quanonor.client.model.RegisterModel;
import com.quanonor.client.service.ActivityServices;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The backend replacement as the app reaches it: a login through UserService, as LoginUI makes it. */
@RunWith(AppTestRunner.class)
public class BackendTest {

	@Test
	public void seededClientLogsInAndAWrongPasswordFails() {
		// The app is launched first so that MCApplication.getInstance and its prefs exist before
		// the service is used.
		AppRun.launch();
		MCApplication app = MCApplication.getInstance();
		ActivityServices users = ActivityServices.getInstance(app);
		RegisterModel model = new RegisterModel();
		model.phone = "13800000001";
		model.password = "654321";
		try {
			users.login(model);
			fail("a wrong password logged in");
		} catch (ClientRuntimeException e) {
			assertEquals("手机号或密码错误", e.getMessage());
		}
		// -1 is the stored current user id on a first start, and a failed login must not change
		// it.
		assertEquals(-1L, app.prefs.getCurrentUserId().get().longValue());

		model.password = "123456";
		assertEquals(2001L, users.login(model).getData().userId);
		assertEquals(2001L, app.prefs.getCurrentUserId().get().longValue());
		ContextDatabaseHelper db = ContextDatabaseHelper.getInstance(app);
		RuntimeExceptionDao<Session, Long> sessions = db.getRuntimeExceptionDao(Session.class);
		RuntimeExceptionDao<User, Long> accounts = db.getRuntimeExceptionDao(User.class);
		Session session = sessions.queryForId(2001L);
		// The token kept locally must be one the server maps to the same user.
		assertEquals(Long.valueOf(2001L), AppRun.server().state().sessionUser(session.token));
		assertEquals("13800000001", accounts.queryForId(2001L).phone);
	}
}
