/*
 * Keeps one HouseService built from the application context, with updateCounter set by hand to the
 * ContentServices singleton instead of being injected.
 */
package com.quanonor.client.service;

import android.app.Activity;
import android.content.Context;

public final class HouseServiceSingleton extends HouseService{
	private static HouseServiceSingleton instance;
	private Context appContext;

	private HouseServiceSingleton(Context context) {
		super(context);
		appContext = context;
		initNotifier();
	}

	public static HouseServiceSingleton getInstance(Context context) {
		if (instance == null) {
			instance = new HouseServiceSingleton(context.getApplicationContext());
		}
		return instance;
	}
	private void initNotifier() {		
		if(appContext instanceof Activity){
			Activity activity=(Activity)appContext;			
		}
		updateCounter=ContentServices.getInstance(appContext);
	}
	
	public void refreshNotifier(){
		// Refreshes only for an Activity context; the cast relies on the assignment in
		// initNotifier.
		if(appContext instanceof Activity){
			((ContentServices)updateCounter).refresh();
		}	
	}
}
