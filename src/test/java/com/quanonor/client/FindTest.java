/*
 * Drives the app's find-broker screens under Robolectric against the test backend, covering four
 * searches: by name or phone, by zone and district, by compound, and nearby by location. Each test
 * logs in through AppRun, reaches the broker menu through openFind, and clicks through the
 * screens. Replies come back asynchronously, so each check waits with run.until and then asserts
 * on a toast, list rows, the broker profile, local ORMLite tables or the server's state. The
 * backend's ServerState is shared with the tests: they read what the app sent from it, and one
 * test locks it to make two requests overlap.
 */
package com.quanonor.client;

import static com.quanonor.client.BrokerTest.open;
import static com.quanonor.client.BrokerTest.row;
import static com.quanonor.client.BrokerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.Phone;
import com.quanonor.client.domain.Property;
import com.quanonor.client.ui.MainUI_;
import com.quanonor.client.ui.broker.BrokerProfileUI_;
import com.quanonor.client.ui.common.PullToRefreshView;
import com.quanonor.client.ui.find.FindBrokerByAreaUI_;
import com.quanonor.client.ui.find.FindBrokerByNameOrPhoneUI_;
import com.quanonor.client.ui.find.FindBrokerByPropertyUI_;
import com.quanonor.client.ui.find.FindBrokerUI_;
import com.quanonor.client.ui.find.FindDistrict2UI_;
import com.quanonor.client.ui.find.FindDistrictUI_;
import com.quanonor.client.ui.find.NearbyBrokerUI_;
import com.quanonor.client.ui.find.PropertySelect2UI_;
import com.quanonor.server.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Finding brokers from the find tab: nearby, by name or phone, by area and by
 * compound; each result opens the broker's profile.
 */
@RunWith(AppTestRunner.class)
public class FindTest {

	/**
	 * Application singleton, used here for its preferences and as the context for the database
	 * helper.
	 */
	private final MCApplication app = MCApplication.getInstance();
	/**
	 * State of the backend that AppRun runs; tests read user profiles from it and synchronize on
	 * it.
	 */
	private final ServerState server = AppRun.server().state();

	@Test
	public void nameOrPhoneSearchOpensTheBrokerAndKeepsTheWordsInTheHistory() {
		AppRun run = AppRun.login();
		FindBrokerByNameOrPhoneUI_ search = openFind(run, R.id.name_or_phone, FindBrokerByNameOrPhoneUI_.class);
		EditText input = (EditText) search.findViewById(R.id.input_search);

		// Blank input is answered at once, so settle is enough here; the server-side cases below
		// wait with until instead.
		input.setText("   ");
		search.findViewById(R.id.button_search).performClick();
		run.settle();
		assertEquals("请输入经纪人姓名或电话", ShadowToast.getTextOfLatestToast());

		// the client's own phone is no broker's
		input.setText("13800000001");
		search.findViewById(R.id.button_search).performClick();
		run.until(() -> "该账户是您当前登录的账户".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("该账户是您当前登录的账户", ShadowToast.getTextOfLatestToast());
		// A phone that is registered but not a broker gets its own toast, distinct from the case
		// of the logged-in client's own phone.
		input.setText("13811112222");
		search.findViewById(R.id.button_search).performClick();
		run.until(() -> "该账户不是经纪人用户".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("该账户不是经纪人用户", ShadowToast.getTextOfLatestToast());

		input.setText("13900000002");
		search.findViewById(R.id.button_search).performClick();
		// A broker's phone goes straight to the profile screen, with no result list; the phone
		// field fills in only once the profile's answer arrives.
		BrokerProfileUI_ profile = run.top(BrokerProfileUI_.class);
		run.until(() -> "13900000002".equals(text(profile, R.id.phoneView)));
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("李芳"));
		// The search words are stored in the local Phone table under the column phonenum; exactly
		// one row is expected.
		RuntimeExceptionDao<Phone, Long> phones = ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(Phone.class);
		assertEquals(1, phones.queryForEq("phonenum", "13900000002").size());
		profile.onBackPressed();

		// the history row searches again
		search = run.top(FindBrokerByNameOrPhoneUI_.class);
		// Picking the history row repeats the search, and the count below stays at 1, so a
		// repeated search adds no duplicate history row.
		open(run, (ListView) search.findViewById(R.id.listView), "13900000002");
		run.top(BrokerProfileUI_.class);
		assertEquals(1, phones.queryForEq("phonenum", "13900000002").size());
	}

	@Test
	public void areaAndCompoundSearchesListTheirBrokers() throws Exception {
		AppRun run = AppRun.login();
		RuntimeExceptionDao<Property, Long> properties = ContextDatabaseHelper.getInstance(app)
				.getRuntimeExceptionDao(Property.class);
		// Waits until property 305 is in the local Property table, so the steps below start only
		// once it is stored.
		run.until(() -> properties.queryForId(305L) != null);

		// by area: zone 东湖区, district 湖滨 -> 王建 and 陈刚
		FindDistrictUI_ zones = openFind(run, R.id.district, FindDistrictUI_.class);
		open(run, (ListView) zones.findViewById(R.id.list_view), "东湖区");
		open(run, (ListView) run.top(FindDistrict2UI_.class).findViewById(R.id.list_view), "湖滨");
		FindBrokerByAreaUI_ area = run.top(FindBrokerByAreaUI_.class);
		ListView found = (ListView) area.findViewById(R.id.listView);
		run.until(() -> row(found, "王建") >= 0 && row(found, "陈刚") >= 0);
		// Exactly two rows are listed, and the next check shows that a broker from another
		// district is left out.
		assertEquals(2, found.getAdapter().getCount());
		assertFalse(row(found, "李芳") >= 0);
		open(run, found, "陈刚");
		BrokerProfileUI_ profile = run.top(BrokerProfileUI_.class);
		run.until(() -> "13900000005".equals(text(profile, R.id.phoneView)));
		assertEquals("13900000005", text(profile, R.id.phoneView));
		profile.onBackPressed();
		// a filter picked while a pull loads is the one shown: no woman broker serves 湖滨 (the
		// server is held, so the pull's request still runs when the filter is picked)
		run.top(FindBrokerByAreaUI_.class);
		// The filter is the last child of the title bar's container; clicking it opens the dialog
		// that getLatestDialog returns.
		ViewGroup titleButtons = (ViewGroup) area.findViewById(R.id.container);
		titleButtons.getChildAt(titleButtons.getChildCount() - 1).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		// The pull and the filter click both run inside the lock. The 500 ms sleep lets the pull
		// send its request first, so the filter's request is made while the pull's is still
		// pending.
		synchronized (server) {
			area.onHeaderRefresh((PullToRefreshView) area.findViewById(R.id.refreshView));
			Thread.sleep(500);
			filter.findViewById(R.id.fourth_option).performClick();
		}
		View empty = area.findViewById(R.id.emptyView);
		// Only the filtered, empty answer shows the empty view, so seeing it proves that the later
		// filter's result won over the pull's unfiltered list.
		run.until(empty::isShown);
		assertTrue(empty.isShown());
		// Backs out of three screens, in order, to return to the broker menu.
		run.top(FindBrokerByAreaUI_.class).onBackPressed();
		run.top(FindDistrict2UI_.class).onBackPressed();
		run.top(FindDistrictUI_.class).onBackPressed();

		// by compound: 山前公寓 -> 张伟 and 陈刚
		run.top(FindBrokerUI_.class).findViewById(R.id.property).performClick();
		PropertySelect2UI_ select = run.top(PropertySelect2UI_.class);
		((EditText) select.findViewById(R.id.input_search)).setText("shanqian");
		open(run, (ListView) select.findViewById(R.id.property_list), "山前公寓");
		FindBrokerByPropertyUI_ compound = run.top(FindBrokerByPropertyUI_.class);
		ListView brokers = (ListView) compound.findViewById(R.id.list_view);
		run.until(() -> row(brokers, "张伟") >= 0 && row(brokers, "陈刚") >= 0);
		assertEquals(2, brokers.getAdapter().getCount());
		open(run, brokers, "张伟");
		BrokerProfileUI_ zhang = run.top(BrokerProfileUI_.class);
		run.until(() -> "13900000003".equals(text(zhang, R.id.phoneView)));
		assertEquals("13900000003", text(zhang, R.id.phoneView));
	}

	@Test
	public void nearbySearchAsksConsentListsByDistanceAndClearsTheLocation() {
		// The last known GPS fix is set before login, so the nearby search finds a location at its
		// first use.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(120.101);
		here.setLatitude(30.241);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		AppRun run = AppRun.login();
		FindBrokerUI_ menu = openFind(run, R.id.requirementTab, FindBrokerUI_.class);

		// without consent nothing is searched
		menu.findViewById(R.id.nearby_broker).performClick();
		Dialog consent = ShadowDialog.getLatestDialog();
		// The first button declines: the dialog closes, the menu stays on top and the consent
		// preference stays false.
		consent.findViewById(R.id.dialog_button_first).performClick();
		run.settle();
		assertFalse(consent.isShowing());
		run.top(FindBrokerUI_.class);
		assertFalse(app.prefs.getNearbyBroker().get());

		// with consent (and "don't ask again") the nearest broker comes first: 张伟 stands here
		menu.findViewById(R.id.nearby_broker).performClick();
		consent = ShadowDialog.getLatestDialog();
		((CheckBox) consent.findViewById(R.id.dialog_checkbox)).setChecked(true);
		consent.findViewById(R.id.dialog_button_second).performClick();
		NearbyBrokerUI_ nearby = run.top(NearbyBrokerUI_.class);
		ListView found = (ListView) nearby.findViewById(R.id.listView);
		run.until(() -> row(found, "张伟") == 0);
		assertEquals(0, row(found, "张伟"));
		// Row 0 is the broker expected nearest to the fix, out of five listed.
		assertEquals(5, found.getAdapter().getCount());
		assertTrue(app.prefs.getNearbyBroker().get());
		// The app sent its longitude to the server as locationX on the profile of user 2001; 1e-6
		// is the tolerance for the double.
		assertEquals(120.101, server.profile(2001).get("locationX").getAsDouble(), 1e-6);
		open(run, found, "赵敏");
		BrokerProfileUI_ profile = run.top(BrokerProfileUI_.class);
		run.until(() -> "13900000004".equals(text(profile, R.id.phoneView)));
		// she serves two zones and names one district
		assertEquals("西山区-西站、开发区", text(profile, R.id.zoneView));
		profile.onBackPressed();

		// the filter's first option clears the shared location and leaves
		nearby = run.top(NearbyBrokerUI_.class);
		ViewGroup titleButtons = (ViewGroup) nearby.findViewById(R.id.container);
		titleButtons.getChildAt(titleButtons.getChildCount() - 1).performClick();
		// The first option of the nearby filter dialog clears the shared location and returns to
		// the menu.
		ShadowDialog.getLatestDialog().findViewById(R.id.first_option).performClick();
		run.top(FindBrokerUI_.class);
		// locationX is gone from the server profile, not set to zero.
		assertNull(server.profile(2001).get("locationX"));

		// consent kept: the next nearby search opens without asking
		menu.findViewById(R.id.nearby_broker).performClick();
		// With consent stored, the click opens the nearby screen with no dialog in between.
		run.top(NearbyBrokerUI_.class);
	}

	/** Opens the find tab's broker menu, then (unless asked for the menu itself) one of its searches. */
	private static <T extends android.app.Activity> T openFind(AppRun run, int choice, Class<T> screen) {
		// Passing R.id.requirementTab as the choice means stop at the menu. settle lets the tab
		// switch finish before the button on that tab is clicked.
		MainUI_ main = run.top(MainUI_.class);
		main.findViewById(R.id.requirementTab).performClick();
		run.settle();
		main.findViewById(R.id.findBrokerBtn).performClick();
		FindBrokerUI_ menu = run.top(FindBrokerUI_.class);
		if (choice != R.id.requirementTab) {
			menu.findViewById(choice).performClick();
		}
		return run.top(screen);
	}
}
