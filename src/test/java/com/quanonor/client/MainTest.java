/*
 * Drives the logged-in app against the server object that AppRun.server() returns, covering three
 * things: reopening from the launcher, the base-data sync, and the user-data sync after changes
 * made over HTTP. Sync and push run asynchronously, so each test polls with run.until instead of
 * asserting straight away. A sync counts as caught up when the usn on the local User row equals
 * the server's current usn for the same client. The last test first waits for the login sync to
 * finish, so that every change it posts afterwards has to arrive through a new sync.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.booter.CoreService;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.City;
import com.quanonor.client.domain.Cityzone;
import com.quanonor.client.domain.ClientBroker;
import com.quanonor.client.domain.Company;
import com.quanonor.client.domain.District;
import com.quanonor.client.domain.Property;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.User;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.server.ServerState;

import android.content.Intent;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The main screen: open or resume, base data and the user data's double sync. */
@RunWith(AppTestRunner.class)
public class MainTest {

	/**
	 * Seeded client id: the primary key of the local User row and the client id the server counts
	 * usn for. The push checks use the same value as the text "2001".
	 */
	private static final long CLIENT = 2001;

	/**
	 * Application singleton that the code under test also uses; its coreService field shows
	 * whether the push service is running.
	 */
	private final MCApplication app = MCApplication.getInstance();
	/**
	 * Test-side handle on the server's per-client usn and on the chunk size it pages sync results
	 * by.
	 */
	private final ServerState server = AppRun.server().state();

	@Test
	public void storedSessionOpensTheMainScreenWithItsMenus() {
		AppRun run = AppRun.login();
		// Waits for the first service so its instance can be kept and compared after the restart.
		run.until(() -> app.coreService != null);
		CoreService first = app.coreService;
		// the app's own way back to the launcher: the stored user and session lead straight to the main screen
		app.restartToLauncher();
		MainUI_ main = run.top(MainUI_.class);
		// A different CoreService instance is required, so the service left over from the first
		// visit cannot satisfy the wait; the XMPP server must also see the client online again.
		run.until(() -> app.coreService != null && app.coreService != first && AppRun.server().xmpp().isOnline("2001"));
		assertTrue("the second visit starts the push service again", app.coreService != null && app.coreService != first
				&& AppRun.server().xmpp().isOnline("2001"));

		main.showMenu();
		run.settle();
		assertTrue(run.visibleTexts().containsAll(List.of("消息", "发现", "我的经纪人", "收藏")));
		// Choosing a tab in the open menu must also close that menu, which the next assertion
		// checks.
		main.findViewById(R.id.requirementTab).performClick(); // 发现
		run.settle();
		assertFalse(main.getSlidingMenu().isMenuShowing());
		main.showSecondaryMenu();
		run.settle();
		assertTrue(main.getSlidingMenu().isSecondaryMenuShowing());
		assertTrue(main.findViewById(R.id.activity_broker_listview).isShown());
	}

	@Test
	public void baseDataSyncFillsCitiesZonesAndDistricts() {
		AppRun run = AppRun.login();
		ContextDatabaseHelper db = ContextDatabaseHelper.getInstance(app);
		RuntimeExceptionDao<Property, Long> properties = db.getRuntimeExceptionDao(Property.class);
		// Property 305 arriving is the sign that base data has been written; the other tables are
		// read only after it appears.
		run.until(() -> properties.queryForId(305L) != null);
		RuntimeExceptionDao<City, Long> cities = db.getRuntimeExceptionDao(City.class);
		RuntimeExceptionDao<Cityzone, Long> zones = db.getRuntimeExceptionDao(Cityzone.class);
		RuntimeExceptionDao<District, Long> districts = db.getRuntimeExceptionDao(District.class);
		RuntimeExceptionDao<Company, Long> companies = db.getRuntimeExceptionDao(Company.class);
		assertEquals("海城", cities.queryForId(2L).name);
		assertEquals("东湖区", zones.queryForId(11L).name);
		assertEquals("西山区", zones.queryForId(12L).name);
		assertEquals("湖滨", districts.queryForId(101L).name);
		assertEquals("西站", districts.queryForId(122L).name);
		// Exactly two companies, so a repeated or partial sync that leaves a different count fails
		// here.
		assertEquals(2, companies.countOf());
		assertEquals("湖光里", properties.queryForId(305L).name);
		// A positive stored sync time shows that the run recorded where the next incremental sync
		// starts from.
		assertTrue("the sync time is kept for the next sync", app.prefs.getSingleSyncAfterTime().get() > 0);
	}

	@Test
	public void doubleSyncTakesEveryChunkAndMergesAccountBrokersAndRequirement() throws Exception {
		AppRun run = AppRun.login();
		// Lets the login sync finish first, so the four changes below can only reach the app
		// through the sync triggered afterwards.
		run.until(() -> localUsn() == server.currentUsn(CLIENT));
		String token = ActivityServices.getInstance(app).getToken();
		// With chunks of one record and four changes, the client must keep requesting chunks;
		// stopping after the first one leaves localUsn below the server's value and the wait at
		// the next sync never ends.
		server.setChunkSize(1);
		// changes made elsewhere (another device): more than one chunk of one
		post("/rest/client/requirement/update", "token", token, "requirementType", "1", "minPrice", "200",
				"maxPrice", "300", "remark", "近地铁");
		post("/rest/client/broker/follow/add", "token", token, "brokerUserId", "1002");
		post("/rest/client/broker/follow/add", "token", token, "brokerUserId", "1003");
		post("/rest/client/account/updateProfile", "token", token, "signature", "想在湖边买套三居室");
		// Broadcast action that asks the app to start a sync now instead of waiting for one.
		app.sendBroadcast(new Intent("com.quanonor.client.action_req_sync_working"));
		run.until(() -> localUsn() == server.currentUsn(CLIENT));
		assertEquals(server.currentUsn(CLIENT), localUsn());

		ContextDatabaseHelper db = ContextDatabaseHelper.getInstance(app);
		assertEquals("想在湖边买套三居室", users().queryForId(CLIENT).signature);
		// Finds the posted requirement by its remark; its priceMax comes from the form's maxPrice
		// of "300".
		Requirement req = db.getRuntimeExceptionDao(Requirement.class).queryForEq("remark", "近地铁").get(0);
		assertEquals(300.0, req.priceMax, 0.01);
		int followed = 0;
		for (ClientBroker broker : db.getRuntimeExceptionDao(ClientBroker.class).queryForAll()) {
			// Counts only followed rows that point at broker 1002 or 1003; rows without a relUser
			// are skipped, so exactly 2 proves both follows were merged.
			if (broker.follow && (broker.relUser != null && (broker.relUser.id == 1002 || broker.relUser.id == 1003))) {
				followed++;
			}
		}
		assertEquals(2, followed);
	}

	private RuntimeExceptionDao<User, Long> users() {
		return ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(User.class);
	}

	/**
	 * Returns -1 while the client's row does not exist yet.
	 */
	private int localUsn() {
		User user = users().queryForId(CLIENT);
		return user == null ? -1 : user.usn;
	}

	/** A form post to the backend, as the client's other device would send it. */
	private static void post(String path, String... pairs) throws Exception {
		// Pairs are key, value, key, value; only values are URL-encoded. For example ("token","t
		// 1","brokerUserId","1002") becomes token=t+1&brokerUserId=1002. An odd count throws when
		// reading the missing value.
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		}
		HttpURLConnection http = (HttpURLConnection) new URL("http://" + AppRun.server().hostAndPort() + path)
				.openConnection();
		// Enabling output makes HttpURLConnection send a POST carrying the form body.
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = http.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		// Reading the response completes the request; HttpURLConnection throws an IOException here
		// for an HTTP error status, which fails the test.
		String answer = new String(http.getInputStream().readAllBytes(), "UTF-8");
		// The backend reports success as "ret":0; the whole answer becomes the failure message
		// otherwise.
		assertTrue(answer, answer.contains("\"ret\":0"));
	}
}
