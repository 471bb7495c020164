/*
 * Subclass of FindBrokerByAreaUI that provides what its annotations request. onCreate injects the
 * service, adapter and title bar beans and reads the districtName and districtId extras before the
 * superclass runs. setContentView then binds the views, hooks the list click, refreshes the beans
 * and calls initViews. loadBrokers is handed to BackgroundExecutor, while showResult and showError
 * are posted to a main-thread Handler; each task comes back through a static callSuper method to
 * the superclass body. onActivityResult forwards request code 3002 to onProfileResult.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.FindBrokerData;
import com.quanonor.client.service.SearchServiceSingleton;
import com.quanonor.client.ui.common.ActivityBrokerListAdapter2;
import com.quanonor.client.ui.common.ActivityTitleBar;
import com.quanonor.client.ui.common.PullToRefreshView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class FindBrokerByAreaUI_ extends FindBrokerByAreaUI {

	/**
	 * Created with the activity on the main thread, so the runnables posted to it run there.
	 */
	private Handler handler_ = new Handler();

	public static FindBrokerByAreaLauncher builder(Context context) {
		return new FindBrokerByAreaLauncher(context);
	}

	/**
	 * Unchecked cast; a value of the wrong type fails as a ClassCastException at the assignment,
	 * which loadExtras catches.
	 */
	private <T> T castExtra(Object obj) {
		return ((T) (obj));
	}

	/**
	 * Extras are read first so that districtName and districtId are set before initViews starts
	 * the first load.
	 */
	private void injectBeans(Bundle savedInstanceState) {
		loadExtras();
		brokerApi = SearchServiceSingleton.getInstance(this);
		adapter = ActivityBrokerListAdapter2.create(this);
		titleBar = ActivityTitleBar.create(this);
	}

	// Let the posted tasks run the superclass implementations.
	static void callSuperLoadBrokers(FindBrokerByAreaUI_ ui) {
		ui.superLoadBrokers();
	}

	static void callSuperShowResult(FindBrokerByAreaUI_ ui,
			FindBrokerData findBrokerData) {
		ui.superShowResult(findBrokerData);
	}

	static void callSuperShowError(FindBrokerByAreaUI_ ui, String message) {
		ui.superShowError(message);
	}

	/**
	 * Every setContentView overload ends here, so initViews, and with it a loadBrokers call, runs
	 * after each of them.
	 */
	private void bindViews() {
		emptyView = ((TextView) findViewById(R.id.emptyView));
		listView = ((ListView) findViewById(R.id.listView));
		refreshView = ((PullToRefreshView) findViewById(R.id.refreshView));
		districtLabel = ((TextView) findViewById(R.id.districtLabel));
		// The list is looked up again as an AdapterView; if the layout has no listView, no item
		// click listener is attached.
		AdapterView<?> adapterView_ = ((AdapterView<?>) findViewById(R.id.listView));
		if (adapterView_ != null) {
			((AdapterView<?>) adapterView_)
					.setOnItemClickListener(new FindBrokerByAreaItemClickListener(
							this));
		}
		((SearchServiceSingleton) brokerApi).refreshAll();
		((ActivityBrokerListAdapter2) adapter).refresh();
		((ActivityTitleBar) titleBar).bindViews();
		initViews();
	}

	/**
	 * A missing key leaves the field at its default, null or 0; a value of the wrong type is
	 * logged and also leaves the default.
	 */
	private void loadExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("districtName")) {
				try {
					this.districtName = castExtra(extras_.get("districtName"));
				} catch (ClassCastException e) {
					Log.e("FindBrokerByAreaUI_",
							"Could not cast extra to expected type, the field is left to its default value",
							e);
				}
			}
			if (extras_.containsKey("districtId")) {
				try {
					this.districtId = ((Long) extras_.get("districtId"))
							.longValue();
				} catch (ClassCastException e) {
					Log.e("FindBrokerByAreaUI_",
							"Could not cast extra to expected type, the field is left to its default value",
							e);
				}
			}
		}
	}

	@Override
	public void showResult(final FindBrokerData findBrokerData) {
		// Called from the background load, so posting moves the list and dialog work onto the main
		// thread.
		handler_.post(new FindBrokerByAreaDataTask(this, findBrokerData));
	}

	@Override
	public void loadBrokers() {
		// Returns at once; the superclass loadBrokers runs later on an executor thread.
		BackgroundExecutor
				.execute(new FindBrokerByAreaRefreshTask(this));
	}

	@Override
	public void showError(final String message) {
		handler_.post(new FindBrokerByAreaStringTask(this, message));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass sees every result first; only code 3002 reaches onProfileResult.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 3002:
			onProfileResult(resultCode, data);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Beans and extras must exist before super.onCreate and setContentView, because binding
		// ends in initViews, which uses them.
		injectBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_broker_activity);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK 5, the Back key (code 4) is sent to onBackPressed directly, and the event is
		// still passed on to the superclass.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		bindViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		bindViews();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		bindViews();
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// A new intent re-reads the extras but does not reload the list.
		loadExtras();
	}

	/**
	 * These private bridges let the static helpers reach the superclass bodies, going around the
	 * overrides that would otherwise schedule or post the work again.
	 */
	private void superLoadBrokers() {
		super.loadBrokers();
	}

	private void superShowResult(FindBrokerData findBrokerData) {
		super.showResult(findBrokerData);
	}

	private void superShowError(String message) {
		super.showError(message);
	}

}
