/*
 * Keeps one BrokerService built from the application context, with the injected fields replaced by
 * hand: the ContentServices and ContextEntityMerger singletons and a new AppPreferences.
 */
package com.quanonor.client.service;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.db.ContextEntityMerger;
import com.quanonor.client.config.AppPreferences;

public final class BrokerServiceSingleton extends BrokerService {

	private static BrokerServiceSingleton instance;
	private Context appContext;

	private BrokerServiceSingleton(Context context) {
		super(context);
		appContext = context;
		initDependencies();
	}

	public static BrokerServiceSingleton getInstance(Context context) {
		if (instance == null) {
			// Created on the first call and then reused; it holds the application context, not the
			// caller's.
			instance = new BrokerServiceSingleton(context.getApplicationContext());
		}

		return instance;
	}

	private void initDependencies() {
		if (appContext instanceof Activity) {
			Activity activity = (Activity) appContext;
		}
		this.pref = new AppPreferences(appContext);
		updateCounter = ContentServices.getInstance(appContext);
		syncManager = ContextEntityMerger.getInstance(appContext);
	}

	public void refreshBrokers() {
		// Acts only when the stored context is an Activity; the casts hold because
		// initDependencies assigned those types.
		if (appContext instanceof Activity) {
			((ContentServices) updateCounter).refresh();
			((ContextEntityMerger) syncManager).verifyNonActivity();
		}
	}

}
