/*
 * Keeps one SearchService built from the application context, with pref, syncManager and
 * updateCounter set by hand: a new AppPreferences, the ContextEntityMerger singleton and the
 * ContentServices singleton.
 */
package com.quanonor.client.service;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.db.ContextEntityMerger;
import com.quanonor.client.config.AppPreferences;

public final class SearchServiceSingleton extends SearchService {

	private static SearchServiceSingleton instance;

	private Context appContext;

	private SearchServiceSingleton(Context context) {
		super(context);
		appContext = context;
		initDependencies();
	}

	public static SearchServiceSingleton getInstance(Context context) {
		if (instance == null) {
			// Created on the first call; later calls return the same instance whatever context
			// they pass.
			instance = new SearchServiceSingleton(context.getApplicationContext());
		}
		return instance;
	}

	private void initDependencies() {
		if (appContext instanceof Activity) {
			Activity activity = (Activity) appContext;
		}
		this.pref = new AppPreferences(appContext);
		syncManager = ContextEntityMerger.getInstance(appContext);
		updateCounter = ContentServices.getInstance(appContext);
	}
	
	public void refreshAll() {
		// Acts only for an Activity context, calling verifyNonActivity before refresh; the casts
		// rely on initDependencies.
		if (appContext instanceof Activity) {
			((ContextEntityMerger)syncManager).verifyNonActivity();
			((ContentServices)updateCounter).refresh();
		}
	}
}
