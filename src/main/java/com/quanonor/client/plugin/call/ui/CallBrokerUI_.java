/*
 * Subclass of CallBrokerUI that wires beans and views by hand and sends each annotated method to
 * the right thread. onCreate assigns the beans, then setContentView binds views and listeners,
 * refreshes the beans and calls initData. startCalling and loadCallData go to BackgroundExecutor,
 * onCallDataReceived and showError are posted to the main-thread handler, and resetAfterDelay is
 * posted with a delay. The static callSuper* helpers and private super* bridges let other classes
 * in this package run the parent implementations.
 */
package com.quanonor.client.plugin.call.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.result.CallData;
import com.quanonor.client.config.AppPreferences;
import com.quanonor.client.service.ActivityServices;
import com.quanonor.client.service.ActivityThreadMessageService;
import com.quanonor.client.service.AppServices;
import com.quanonor.client.service.CallServiceSingleton;
import com.quanonor.client.ui.common.ActivityThreadListAdapter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

public final class CallBrokerUI_ extends CallBrokerUI {
	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates it, the
	 * main thread for an activity, so posts run there.
	 */
	private Handler handler = new Handler();

	public static CallBrokerLauncher createBuilder(Context context) {
		return new CallBrokerLauncher(context);
	}

	/**
	 * Beans come first because setContentView leads to initData, which reads appPreferences and
	 * requirementRepository.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		initBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_broker_activity);
	}

	private void initBeans(Bundle savedInstanceState) {
		appPreferences = new AppPreferences(this);
		threadAdapter = ActivityThreadListAdapter.create(this);
		callRepository = CallServiceSingleton.getInstance(this);
		threadRepository = ActivityThreadMessageService.create(this);
		threadStore = AppServices.getInstance(this);
		requirementRepository = ActivityServices.getInstance(this);
	}

	// Let the posted tasks run the superclass implementations
	static void callSuperResetAfterDelay(CallBrokerUI_ ui) {
		// The bridge invokes CallBrokerUI.resetAfterDelay, which runs resetView at once.
		ui.superResetAfterDelay();
	}

	static void callSuperOnCallDataReceived(CallBrokerUI_ ui, CallData callData) {
		ui.superOnCallDataReceived(callData);
	}

	static void callSuperShowError(CallBrokerUI_ ui, String msg) {
		ui.superShowError(msg);
	}

	static void callSuperStartCalling(CallBrokerUI_ ui) {
		ui.superStartCalling();
	}

	static void callSuperLoadCallData(CallBrokerUI_ ui) {
		ui.superLoadCallData();
	}

	/**
	 * Below SDK level 5, the first back-key press calls onBackPressed; the event still goes on to
	 * the parent handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
                break;
            }
        }
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each overload binds views and reruns initData, so calling setContentView again also reloads
	 * the last call.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initViews();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initViews();
	}

	/**
	 * Finds views by id, attaches click and item listeners built with this activity, refreshes
	 * each bean, and runs initData last.
	 */
	private void initViews() {
		threadList = ((ListView) findViewById(R.id.threadList));
		callButton = ((TextView) findViewById(R.id.callButton));
		titleText = ((TextView) findViewById(R.id.titleText));
		statusIcon = ((ImageView) findViewById(R.id.statusIcon));
		subtitleText = ((TextView) findViewById(R.id.subtitleText));
		
		final View view_3 = findViewById(R.id.callButton);
        if (view_3 != null) {
        	view_3.setOnClickListener(new CallBrokerCloseListener(this));
        }
        
		final View view_5 = findViewById(R.id.backButton);
        if (view_5 != null) {
        	view_5.setOnClickListener(new CallBrokerConfirmListener(this));
        }
        
		final AdapterView view_12 = (AdapterView)findViewById(R.id.threadList);
        if (view_12 != null) {
        	view_12.setOnItemClickListener(new CallBrokerItemClickListener(this));
        }
        ((ActivityThreadListAdapter) threadAdapter).refresh();
        ((CallServiceSingleton) callRepository).refreshNotifier();
        ((ActivityThreadMessageService) threadRepository).afterInjection();
        ((AppServices) threadStore).refresh();
        ((ActivityServices) requirementRepository).refresh();
        initData();
	}

	/**
	 * Posted so the UI update runs on the main thread even when it is called from a background
	 * request.
	 */
	@Override
	public void onCallDataReceived(final CallData callData) {
		handler.post(new CallBrokerDataTask(this, callData));
	}

	@Override
	public void showError(final String msg) {
		handler.post(new CallBrokerMessageTask(this, msg));
	}

	/**
	 * Returns at once; the request runs on a BackgroundExecutor thread.
	 */
	@Override
	public void startCalling() {
		BackgroundExecutor.execute(new CallBrokerDismissTask(this));
	}

	@Override
	public void loadCallData() {
		BackgroundExecutor.execute(new CallBrokerRefreshTask(this));
	}

	@Override
	public void resetAfterDelay() {
		// Posted 4000 ms later to the main thread, so the failure state is shown meanwhile.
		handler.postDelayed(new CallBrokerAlertTask(this), 4000);
	}

	/**
	 * Each bridge calls the parent method directly and skips the thread-switching overrides in
	 * this class.
	 */
	private void superResetAfterDelay() {
		super.resetAfterDelay();
	}

	private void superOnCallDataReceived(CallData callData) {
		super.onCallDataReceived(callData);
	}

	private void superShowError(String msg) {
		super.showError(msg);
	}

	private void superStartCalling() {
		super.startCalling();
	}

	private void superLoadCallData() {
		super.loadCallData();
	}
}
