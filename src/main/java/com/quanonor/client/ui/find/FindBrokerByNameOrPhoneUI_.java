/*
 * Subclass of FindBrokerByNameOrPhoneUI that injects the search header, search service and phone
 * adapter in onCreate. On setContentView it binds the list and its click listener, binds the
 * header and calls initViews. loadHistory and search are handed to BackgroundExecutor, while
 * showResult, showHistory and showError are posted to a main-thread Handler; each task re-enters
 * the superclass body through a static callSuper method. Unlike the area screen, it reads no
 * extras and handles no activity results.
 */
package com.quanonor.client.ui.find;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.FindBrokerData;
import com.quanonor.client.domain.Phone;
import com.quanonor.client.service.SearchServiceSingleton;
import com.quanonor.client.ui.common.ActivityPhoneListAdapter;
import com.quanonor.client.ui.common.ActivitySearchHeader;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class FindBrokerByNameOrPhoneUI_ extends FindBrokerByNameOrPhoneUI {

	private Handler handler_ = new Handler();

	public static FindBrokerByNameOrPhoneLauncher builder(Context context) {
		return new FindBrokerByNameOrPhoneLauncher(context);
	}

	/**
	 * savedInstanceState is not used; the beans are assigned before super.onCreate so that
	 * initViews finds them.
	 */
	private void injectBeans(Bundle savedInstanceState) {
		searchBar = ActivitySearchHeader.create(this);
		brokerApi = SearchServiceSingleton.getInstance(this);
		phoneAdapter = ActivityPhoneListAdapter.create(this);
	}

	// Let the posted tasks run the superclass implementations.
	static void callSuperLoadHistory(FindBrokerByNameOrPhoneUI_ ui) {
		ui.superLoadHistory();
	}

	static void callSuperShowResult(FindBrokerByNameOrPhoneUI_ ui,
			FindBrokerData findBrokerData) {
		ui.superShowResult(findBrokerData);
	}

	static void callSuperShowError(FindBrokerByNameOrPhoneUI_ ui, String msg) {
		ui.superShowError(msg);
	}

	/**
	 * Takes a raw List, so no element type is checked on this path before it reaches showHistory.
	 */
	static void callSuperShowHistory(FindBrokerByNameOrPhoneUI_ ui, List phoneList) {
		ui.superShowHistory(phoneList);
	}

	static void callSuperSearch(FindBrokerByNameOrPhoneUI_ ui, String key) {
		ui.superSearch(key);
	}

	/**
	 * Ends in initViews, which reads searchBar and brokerApi, so the bean calls above must run
	 * first.
	 */
	private void bindViews() {
		listView = (ListView) findViewById(R.id.listView);
		AdapterView<?> adapterView_ = (AdapterView<?>) findViewById(R.id.listView);
		if (adapterView_ != null) {
			((AdapterView<?>) adapterView_)
					.setOnItemClickListener(new FindBrokerByNameOrPhoneItemClickListener(
							this));
		}
		((ActivitySearchHeader) searchBar).bindViews();
		((SearchServiceSingleton) brokerApi).refreshAll();
		((ActivityPhoneListAdapter) phoneAdapter).release();		
		initViews();
	}

	@Override
	public void showResult(final FindBrokerData findBrokerData) {
		// Called from the background search; posting moves the dialog, history and profile launch
		// onto the main thread.
		handler_.post(new FindBrokerByNameOrPhoneDataTask(this,
				findBrokerData));
	}

	@Override
	public void showHistory(final List<Phone> phoneList) {
		handler_.post(new FindBrokerByNameOrPhoneListTask(this, phoneList));
	}

	@Override
	public void loadHistory() {
		// Runs on an executor thread; its list comes back through showHistory.
		BackgroundExecutor
				.execute(new FindBrokerByNameOrPhoneRefreshTask(this));
	}

	@Override
	public void search(final String key) {
		// Each call schedules a task, and the searching check only happens later, inside the
		// superclass body on the executor thread.
		BackgroundExecutor
				.execute(new FindBrokerByNameOrPhoneStringTask(this, key));
	}

	@Override
	public void showError(final String msg) {
		handler_.post(new FindBrokerByNameOrPhoneErrorTask(this, msg));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		injectBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broker_name_or_phone_activity);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK 5, Back (key code 4) is sent to onBackPressed directly and then still handed
		// to the superclass.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each content change rebinds the views and reruns initViews, which reloads the history.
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

	/**
	 * Bridges for the static helpers; calling super here goes around the overrides, which would
	 * schedule or post the work again.
	 */
	private void superLoadHistory() {
		super.loadHistory();
	}

	private void superShowResult(FindBrokerData findBrokerData) {
		super.showResult(findBrokerData);
	}

	private void superShowError(String msg) {
		super.showError(msg);
	}

	private void superShowHistory(List phoneList) {
		super.showHistory(phoneList);
	}

	private void superSearch(String key) {
		super.search(key);
	}

}
