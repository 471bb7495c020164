/*
 * Base for the app's plain activities. On creation it registers itself with ActivityManager2,
 * hides the title bar, locks portrait orientation and sends the user to the launcher when
 * MCApplication reports no login. Lifecycle callbacks log the concrete subclass name and pass
 * pause and resume to ProfilingAgent. Small helpers show short toasts or return the activity
 * itself as a context.
 */
package com.quanonor.client.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.quanonor.client.app.ActivityManager2;
import com.quanonor.client.app.MCApplication;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.sandbox.ProfilingAgent;

public class BaseActivity extends Activity {
	private static String TAG = BaseActivity.class.getSimpleName();
	/**
	 * getClass() runs on the live object, so this log tag is the concrete subclass name rather
	 * than BaseActivity.
	 */
	public ClientLog clientLog = new ClientLog(getClass().getSimpleName());

	public void onMessage(String message) {
	}

	public void showToast(String aMessage) {
		Toast.makeText(this, aMessage, Toast.LENGTH_SHORT).show();
	}

	public Activity getActivity() {
		return this;
	}

	public Context getContext() {
		return this;
	}

	public Context getActivityContext() {
		return this;
	}

	public void toast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void logInfo(String message) {
		ClientLog.info(getClass().getSimpleName(), message);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityManager2.getInstance().pushActivity(this);

		// A window feature can only be requested before content is added, so subclasses must call
		// setContentView after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// returnToLauncher does not end this method, so the rest of onCreate and any subclass code
		// after super.onCreate still run.
		if (!MCApplication.getInstance().loggedIn)
			MCApplication.getInstance().returnToLauncher();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Log.d(TAG, getClass().getName() + " onPause() invoked!!");
		// ProfilingAgent is told before the framework pause here, and before the framework resume
		// in onResume.
		ProfilingAgent.onPause(getActivity());
		super.onPause();
	}

	@Override
	protected void onRestart() {
		Log.d(TAG, getClass().getName() + " onRestart() invoked!!");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Log.d(TAG, getClass().getName() + " onResume() invoked!!");
		ProfilingAgent.onResume(getActivity());
		super.onResume();
	}

	@Override
	protected void onStart() {
		Log.d(TAG, getClass().getName() + " onStart() invoked!!");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Log.d(TAG, getClass().getName() + " onStop() invoked!!");
		super.onStop();
	}
}
