/*
 * Keeps one CallService built from the application context, with updateCounter set by hand to the
 * ContentServices singleton.
 */
package com.quanonor.client.service;

import android.app.Activity;
import android.content.Context;

public final class CallServiceSingleton extends CallService {
	private static CallServiceSingleton instance;
	private Context appContext;

	private CallServiceSingleton(Context context) {
		super(context);
		appContext = context;
		initNotifier();
	}

	public static CallServiceSingleton getInstance(Context context) {
		if (instance == null) {
			instance = new CallServiceSingleton(context.getApplicationContext());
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
		// Refreshes only when the stored context is an Activity; the cast holds because
		// initNotifier assigned a ContentServices.
		if(appContext instanceof Activity){
			((ContentServices)updateCounter).refresh();
		}	
	}
}
