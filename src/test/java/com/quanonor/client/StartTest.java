/*
 * Tests of start-up behaviour and of rules that the app's lower layers keep. One test checks that
 * the first launch shows the welcome screen and creates the tables. Others check the shape of the
 * request token, how BaseResult.validateOrThrow reacts to server error codes, and how
 * ContextEntityMerger keeps the row with the higher usn. Tests that need the database launch the
 * app first through AppRun.launch. The current user is set and read through MCApplication's prefs.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.api.result.BaseResult;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.db.ContextEntityMerger;
import com.quanonor.client.db.DatabaseFileManager;
import com.quanonor.client.domain.Session;
import com.quanonor.client.domain.User;
import com.quanonor.client.error.ClientRuntimeException;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.ExitUI_;
import com.quanonor.client.ui.WelcomeUI_;
import com.quanonor.client.util.CustomBase64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The app's start and the rules that the start-up layers hold. */
@RunWith(AppTestRunner.class)
public class StartTest {

	private final MCApplication app = MCApplication.getInstance();

	@Test
	public void firstStartShowsWelcomeAndSeedsTheDatabase() {
		AppRun run = AppRun.launch();
		run.top(WelcomeUI_.class);
		// The database file is opened directly and read-only, and three named tables are counted
		// in sqlite_master; a count of 3 means users, session and thread all exist.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseFileManager.DATABASE_FILE, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor tables = db.rawQuery("select count(*) from sqlite_master where name in ('users','session','thread')", null);
		tables.moveToFirst();
		assertEquals(3, tables.getInt(0));
		db.close();
	}

	@Test
	public void tokenIsTheEncodedDeviceStringThenTheSessionToken() {
		AppRun.launch();
		Session session = new Session();
		session.uid = 42;
		session.token = "s3ss10n";
		ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(Session.class).createOrUpdate(session);
		// getToken looks up the session of the current user id, so the id 42 stored here must
		// match the session's uid.
		app.prefs.getCurrentUserId().put(42L);

		ActivityServices users = ActivityServices.getInstance(app);
		String token = users.getToken();
		// The token is the encoded device part, then '=', then the session token; splitting at the
		// last '=' works because "s3ss10n" holds no '='.
		int cut = token.lastIndexOf('=');
		assertEquals("s3ss10n", token.substring(cut + 1));
		int deviceCode = app.prefs.getDeviceCode().get();
		// The device part is decoded with a CustomBase64 keyed by the device code and must read as
		// that code, a dash and 13 digits.
		String device = new String(new CustomBase64(deviceCode).decode(token.substring(0, cut)));
		assertTrue(device, device.matches(deviceCode + "-\\d{13}"));

		session.token = "";
		ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(Session.class).update(session);
		// Once the stored session token is empty, getToken returns null instead of a token.
		assertEquals(null, users.getToken());
	}

	@Test
	public void expiredLoginCodesLogOutThroughTheExitScreen() {
		// Each of the codes 202 and 207 must reset the current user to -1 and start ExitUI; the
		// user is set to 7 again before each round.
		for (int code : new int[] { 202, 207 }) {
			app.prefs.getCurrentUserId().put(7L);
			app.toastManager.cancel();
			result(code, "已在别处登录").validateOrThrow();
			assertEquals(-1L, app.prefs.getCurrentUserId().get().longValue());
			// getNextStartedActivity takes the intent off the queue, so each round sees only its
			// own exit intent.
			Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(ExitUI_.class.getName(), exit.getComponent().getClassName());
		}
		// 204 with a user logged in keeps the user and tells the exit screen "204"
		app.prefs.getCurrentUserId().put(7L);
		result(204, "x").validateOrThrow();
		assertEquals(7L, app.prefs.getCurrentUserId().get().longValue());
		assertEquals("204", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				.getStringExtra("msg"));
		// other errors are thrown with the server's message
		try {
			// Code 5 is none of the logout codes, so validateOrThrow must throw a
			// ClientRuntimeException that carries the server's message.
			result(5, "数据不能为空").validateOrThrow();
			fail();
		} catch (ClientRuntimeException e) {
			assertEquals("数据不能为空", e.getMessage());
		}
	}

	@Test
	public void syncMergeKeepsTheRowWithTheHigherUsn() {
		AppRun.launch();
		ContextEntityMerger merger = ContextEntityMerger.getInstance(app);
		User user = new User();
		user.id = 9;
		user.usn = 5;
		user.name = "新";
		// The first merge stores user 9 at usn 5; the merge with usn 3 then keeps and returns the
		// stored "新", and the merge with usn 6 replaces it with "更新".
		merger.mergeUser(9, user);
		User older = new User();
		older.id = 9;
		older.usn = 3;
		older.name = "旧";
		assertEquals("新", merger.mergeUser(9, older).name);
		User newer = new User();
		newer.id = 9;
		newer.usn = 6;
		newer.name = "更新";
		merger.mergeUser(9, newer);
		RuntimeExceptionDao<User, Long> users = ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(User.class);
		assertEquals("更新", users.queryForId(9L).name);
		// Merging with id 0 and a null user returns null.
		assertEquals(null, merger.mergeUser(0, null));
	}

	/**
	 * Builds a BaseResult with ret set to 1 and the given error code and message.
	 */
	private static BaseResult<Object> result(int err, String msg) {
		BaseResult<Object> result = new BaseResult<Object>();
		result.setRet(1);
		result.setErr(err);
		result.setMsg(msg);
		return result;
	}
}
