/*
 * Lazily creates one shared EntityMerger subclass built from the application context, so the
 * cached static instance does not keep an Activity alive.
 */
package com.quanonor.client.db;

import android.app.Activity;
import android.content.Context;

public final class ContextEntityMerger extends EntityMerger {

	private Context context2;
	private static ContextEntityMerger instance;

	public static ContextEntityMerger getInstance(Context context) { 
		if (instance == null) { 
			// Only the first caller's context is used; every later call returns the same object
			// whatever context it passes.
			instance = new ContextEntityMerger(context.getApplicationContext()); 
		} 
		return instance; 
	} 

	private ContextEntityMerger(Context context) {
		super(context);
		context2 = context;
		checkContext();
	}
	
	private void checkContext() {
		if (context2 instanceof Activity) {
			Activity activity = (Activity)context2;
		}
	}

	public void verifyNonActivity() {
		if (!(context2 instanceof Activity)) {
			
		}
	}

}
