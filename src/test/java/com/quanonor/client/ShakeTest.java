/*
 * Tests that drive the shake screen through Robolectric and check the shake history it keeps.
 * openShake sets a GPS fix, adds an accelerometer to the shadow SensorManager, logs in, stores a
 * requirement and opens the shake from the requirement tab. shake() sends two accelerometer
 * readings and settles the run, and histories() reads the ShakeHistory table that the screen
 * writes. Every test calls openShake first, because shake() only reaches the screen once the
 * sensor is registered. Later positions are set through MCApplication's longitude and latitude
 * fields, not through the location shadow.
 */
package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.db.ContextDatabaseHelper;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.domain.ShakeHistory;
import com.quanonor.client.plugin.shake.ui.ShakeActivity_;
import com.quanonor.client.plugin.shake.ui.ShakeHistoryUI_;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.broker.BrokerProfileUI_;
import com.quanonor.client.ui.MainUI_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Shake: a shake finds the nearest broker or house and keeps it in the shake history. */
@RunWith(AppTestRunner.class)
public class ShakeTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	/**
	 * A sensor created by the shadow; it reaches the app's listeners only after openShake adds it
	 * to the manager.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Test
	public void shakeAtABrokerShowsHimAndTheHistoryListsAndClearsHim() throws Exception {
		AppRun run = openShake();
		shake(run);
		// The opening position is broker 1001's place, which is why the first shake finds 王建; the
		// brokers table in the third test gives him the same coordinates 120.161, 30.2505.
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("王建"));
		List<ShakeHistory> rows = histories().queryForAll();
		assertEquals(1, rows.size());
		// The single stored row must be a broker entry whose broker's user is 1001.
		assertEquals(ShakeHistory.ItemType.BROKER_ITEM_TYPE.value, rows.get(0).itemType);
		assertEquals(1001L, rows.get(0).clientBroker.relUser.id);
		// Opening the broker's profile and going back leaves the shake screen on top, so its
		// history button can be clicked next.
		run.top(ShakeActivity_.class).findViewById(R.id.house_broker_item).performClick();
		run.top(BrokerProfileUI_.class).onBackPressed();

		run.top(ShakeActivity_.class).findViewById(R.id.history_button).performClick();
		ShakeHistoryUI_ history = run.top(ShakeHistoryUI_.class);
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("王建"));
		history.findViewById(R.id.clear_button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run.settle();
		assertTrue(ShadowToast.showedToast("清除成功"));
		assertEquals(View.VISIBLE, history.findViewById(R.id.empty_text).getVisibility());
		assertEquals(0, histories().queryForAll().size());
	}

	@Test
	public void shakeWithoutNetworkSaysSoAndKeepsNoHistory() throws Exception {
		AppRun run = openShake();
		// With no active network, the shake must show the network toast, show no broker and write
		// no row.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shake(run);
		assertTrue(ShadowToast.showedToast("对不起，请检查你的网络设置"));
		assertTrue(run.visibleTexts().toString(), !run.visibleTexts().contains("王建"));
		assertEquals(0, histories().queryForAll().size());
	}

	@Test
	public void aLongHistoryScrolledOpensTheBrokerOfTheTappedRow() throws Exception {
		AppRun run = openShake();
		// each broker's place, name and company with his store
		Object[][] brokers = { { 120.161, 30.2505, "王建", "安居房产经纪有限公司-湖滨店" },
				{ 120.171, 30.261, "李芳", "安居房产经纪有限公司-东门店" }, { 120.101, 30.241, "张伟", "宜家置业顾问有限公司-山前店" },
				{ 120.091, 30.231, "赵敏", "宜家置业顾问有限公司-西站店" }, { 120.13, 30.245, "陈刚", "安居房产经纪有限公司-总店" } };
		Map<String, String> stores = new HashMap<String, String>();
		// The first broker repeats the opening position, and each shake adds one row, so five
		// shakes give the five rows checked below.
		for (Object[] broker : brokers) { // a shake at each broker's place in turn
			MCApplication.getInstance().longitude = (Double) broker[0];
			MCApplication.getInstance().latitude = (Double) broker[1];
			stores.put((String) broker[2], (String) broker[3]);
			shake(run);
		}
		assertEquals(5, histories().queryForAll().size());
		run.top(ShakeActivity_.class).findViewById(R.id.history_button).performClick();
		ListView list = (ListView) run.top(ShakeHistoryUI_.class).findViewById(R.id.listView);
		// The list fills asynchronously, so the test waits until the adapter reports all 5 rows
		// before measuring or scrolling.
		run.until(() -> list.getCount() == 5);
		// The view of the first row is kept; scrolling by one list height should recycle it for a
		// later row.
		View row = list.getChildAt(0);
		list.scrollListBy(list.getHeight());
		run.settle();
		// The same view object must still be a child but now sit at an adapter position above 0,
		// for example position 3 when the first visible position is 2 and the view is child 1.
		assertTrue("the first row's view shows a later entry",
				list.indexOfChild(row) >= 0 && list.getFirstVisiblePosition() + list.indexOfChild(row) > 0);
		// The name is read from the recycled view, so the click below must open the broker it now
		// shows, not the broker it showed first.
		String name = ((TextView) row.findViewById(R.id.text_name)).getText().toString();
		row.findViewById(R.id.layout_group_broker).performClick();
		run.top(BrokerProfileUI_.class);
		// The profile loads its data later, so the test waits until the store mapped from the
		// tapped name appears.
		run.until(() -> run.visibleTexts().contains(stores.get(name)));
		assertTrue(name + " in " + run.visibleTexts(), run.visibleTexts().contains(stores.get(name)));
	}

	/** Stands at broker 1001's place with a requirement (the find tab asks for one) and opens the shake. */
	private AppRun openShake() {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(120.161);
		here.setLatitude(30.2505);
		// A current time makes this GPS fix the newest of the providers' last known locations,
		// which is the one the location client stub reports.
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		shadowOf(sensors).addSensor(accelerometer);
		AppRun run = AppRun.login();
		Requirement need = new Requirement();
		need.saleRentType = 1;
		ActivityServices.getInstance(app).updateRequirement(need);
		MainUI_ main = run.top(MainUI_.class);
		main.findViewById(R.id.requirementTab).performClick();
		// Settling lets the tab switch finish before its shake button is looked up.
		run.settle();
		main.findViewById(R.id.findShakeBtn).performClick();
		run.top(ShakeActivity_.class);
		return run;
	}

	/** Two accelerometer readings 100 ms apart, far enough apart to count as a shake. */
	private void shake(AppRun run) throws InterruptedException {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0, 0, 0 }).build());
		// The sleep puts real time between the two readings; settle then runs the work the shake
		// queued on the main looper.
		Thread.sleep(100);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 30, 30, 30 }).build());
		run.settle();
	}

	private RuntimeExceptionDao<ShakeHistory, Integer> histories() {
		// The same database helper the app uses, so the rows the shake screen writes are visible
		// here.
		return ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(ShakeHistory.class);
	}
}
