package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import com.quanonor.client.app.MCApplication;
import com.quanonor.client.domain.Requirement;
import com.quanonor.client.plugin.shake.ui.ShakeActivity_;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.ui.MainUI_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** Shake (J33): a shake finds the nearest broker or house, kept in the shake history. */
@RunWith(AppTestRunner.class)
public class ShakeTest {

	@Test
	public void explore() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(120.161);
		here.setLatitude(30.2505);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(
				LocationManager.GPS_PROVIDER, here);
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);

		AppRun run = AppRun.login();
		Requirement need = new Requirement();
		need.saleRentType = 1;
		need.paymentType = -1;
		ActivityServices.getInstance(app).updateRequirement(need);
		run.settle();
		MainUI_ main = run.top(MainUI_.class);
		System.out.println("MAIN " + run.visibleTexts());
		main.findViewById(R.id.requirementTab).performClick();
		run.settle();
		System.out.println("FIND " + run.visibleTexts());
		main.findViewById(R.id.findShakeBtn).performClick();
		ShakeActivity_ shake = run.top(ShakeActivity_.class);
		System.out.println("SHAKE " + run.visibleTexts() + " " + MCApplication.getInstance().latitude);
		ShadowSensorManager shadow = shadowOf(sensors);
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0, 0, 0 }).build());
		Thread.sleep(100);
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 100, 100, 100 }).build());
		run.settle();
		System.out.println("SHOOK " + run.visibleTexts() + " " + ShadowToast.getTextOfLatestToast());
		System.out.println("ROWS " + com.quanonor.client.db.ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(com.quanonor.client.domain.ShakeHistory.class).queryForAll().size());
		shake.findViewById(R.id.history_button).performClick();
		android.app.Activity hist = run.top(com.quanonor.client.plugin.shake.ui.ShakeHistoryUI_.class);
		System.out.println("HIST " + run.visibleTexts());
		hist.findViewById(R.id.clear_button).performClick();
		run.settle();
		android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		System.out.println("DIALOG " + d);
		d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		run.settle();
		System.out.println("CLEARED " + run.visibleTexts() + " " + ShadowToast.getTextOfLatestToast());
		System.out.println("ROWS " + com.quanonor.client.db.ContextDatabaseHelper.getInstance(app).getRuntimeExceptionDao(com.quanonor.client.domain.ShakeHistory.class).queryForAll().size());
	}
}
