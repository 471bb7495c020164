/*
 * Wires BrokerHouseUI at run time. onCreate reads the relUserId extra and creates the adapter,
 * service and title bar before the layout is set. Each setContentView variant then looks up the
 * views and calls setupViews. showThreads is redirected to a runnable posted on the main Handler,
 * and loadThreads to a runnable run by the BackgroundExecutor. The static invoke methods let other
 * code in the package reach the superclass implementations without going through these redirecting
 * overrides.
 */
package com.quanonor.client.ui.broker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.domain.Thread;
import com.quanonor.client.service.HouseServiceSingleton;
import com.quanonor.client.ui.common.ActivityHouseThreadListAdapter;
import com.quanonor.client.ui.common.ActivityTitleBar;
import com.quanonor.client.ui.common.PullToRefreshView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class BrokerHouseUI_ extends BrokerHouseUI {

	/**
	 * Created with the activity, so posted runnables run on the thread that constructed it.
	 */
	private Handler callHander = new Handler();

	public static BrokerHouseIntentBuilder create(Context context) {
		return new BrokerHouseIntentBuilder(context);
	}

	private void init_(Bundle savedInstanceState) {
		readExtras();
		adapter = ActivityHouseThreadListAdapter.create(this);
		service = HouseServiceSingleton.getInstance(this);
		titleBar = ActivityTitleBar.create(this);
	}

	private void bindViews() {
		listView = ((ListView) findViewById(R.id.listView));
		refreshView = ((PullToRefreshView) findViewById(R.id.refreshView));
		emptyView = ((LinearLayout) findViewById(R.id.emptyView));
		((ActivityHouseThreadListAdapter) adapter).refresh();
		((HouseServiceSingleton) service).refreshNotifier();
		((ActivityTitleBar) titleBar).bindViews();
		// setupViews runs after the fields are bound, because it registers listeners on
		// refreshView.
		setupViews();
	}

	private void readExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ == null) {
			return;
		}
		if (extras_.containsKey("relUserId")) {
			try {
				// A value of another type is logged, and relUserId stays at its default of 0.
				relUserId = (Long) extras_.get("relUserId");
			} catch (ClassCastException e) {
				Log.e("BrokerHouseUI_", "Could not cast extra to expected type, the field is left to its default value", e);
			}
		}
	}

	// Let the posted runnables reach the superclass implementations.
	static void invokeShowHouseList(BrokerHouseUI_ ui, List<Thread> newThreads) {
		ui.superShowThreads(newThreads);
	}

	static void invokeRefresh(BrokerHouseUI_ ui) {
		ui.superLoadThreads();
	}

	private void superShowThreads(List<Thread> newThreads) {
		// A plain super call, so the posting override is not re-entered.
		super.showThreads(newThreads);
	}

	private void superLoadThreads() {
		super.loadThreads();
	}

	@Override
	public void showThreads(final List<Thread> newThreads) {
		// Returns at once; the list is applied later on the handler's thread.
		callHander.post(new BrokerHouseListRunnable(this, newThreads));
	}

	@Override
	public void loadThreads() {
		// Returns at once; the fetch runs on the executor's thread.
		BackgroundExecutor.execute(new BrokerHouseRefreshRunnable(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras and beans are set up first, because setContentView below triggers bindViews,
		// which casts and uses them.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broker_house);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before SDK 5, the first press of the back key (code 4) is routed to onBackPressed, and
		// the event still reaches the superclass.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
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
	public void setIntent(Intent intent) {
		super.setIntent(intent);
		// A replacement intent re-reads relUserId; if the extra is absent, the previous value
		// stays.
		readExtras();
	}
}
