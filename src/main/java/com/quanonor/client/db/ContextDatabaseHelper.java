/*
 * Lazily creates one shared DatabaseHelper subclass bound to the application context, so the
 * static instance does not hold on to an Activity.
 */
package com.quanonor.client.db;

import android.app.Activity;
import android.content.Context;

public final class ContextDatabaseHelper extends DatabaseHelper {

	private Context context;
	private static ContextDatabaseHelper instance;

	public static ContextDatabaseHelper getInstance(Context context) { 
		if (instance == null) { 
			// Once the instance exists, the contexts passed in later calls are ignored.
			instance = new ContextDatabaseHelper(context.getApplicationContext()); 
		} 
		return instance; 
	} 

	private ContextDatabaseHelper(Context context) {
		super(context);
		this.context = context;
		checkContext();
	}
	
	private void checkContext() {
		if (context instanceof Activity) {
			Activity activity = (Activity)context;
		}
	}
}
