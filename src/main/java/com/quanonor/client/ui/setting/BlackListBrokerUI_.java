/*
 * Wires BlackListBrokerUI at runtime: onCreate creates the title bar and broker service before the
 * base onCreate, then sets the layout, and each setContentView variant calls bindViews. bindViews
 * finds the list and empty views, attaches the back and item click listeners, binds the title bar,
 * refreshes the broker service and runs setupViews, all before the first onResume loads the list.
 */
package com.quanonor.client.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quanonor.client.R;
import com.quanonor.client.service.BrokerServiceSingleton;
import com.quanonor.client.ui.common.ActivityTitleBar;

import org.androidannotations.api.SdkVersionHelper;

public final class BlackListBrokerUI_ extends BlackListBrokerUI {

	public static BlackListBrokerUILauncher intentBuilder(Context context) {
		return new BlackListBrokerUILauncher(context);
	}

	private void injectBeans(Bundle savedInstanceState) {
		titleBar = ActivityTitleBar.create(this);
		brokerService = BrokerServiceSingleton.getInstance(this);
	}

	private void bindViews() {
		listView = (ListView) findViewById(R.id.brokerListView);
		emptyView = (RelativeLayout) findViewById(R.id.blacklist_broker_empty_view);
		View view = findViewById(R.id.back_btn);
		if (view != null) {
			view.setOnClickListener(new BlackListBackClickListener(this));
		}
		// The same list view is looked up again as an AdapterView to take the item click listener.
		AdapterView<?> adapterView = (AdapterView<?>) findViewById(R.id.brokerListView);
		if (adapterView != null) {
			adapterView
					.setOnItemClickListener(new BlackListItemClickListener(this));
		}

		((ActivityTitleBar) titleBar).bindViews();
		((BrokerServiceSingleton) brokerService).refreshBrokers();

		// Called last, after the title bar is bound, since it sets the title text.
		setupViews();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		injectBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blacklist_broker);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Detect the BACK button
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
			&& event.getRepeatCount() == 0) {
			// Below SDK level 5 a first BACK press goes to onBackPressed; the key is still handed
			// to the base class.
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

}
