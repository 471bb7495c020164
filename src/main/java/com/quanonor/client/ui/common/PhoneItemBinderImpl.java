/*
 * Builds a PhoneItemBinder directly from a context and keeps that context. The constructor check
 * and verifyActivity only test whether the context is an Activity and change no state.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class PhoneItemBinderImpl extends PhoneItemBinder {
	private Context rootContext;
	
	private PhoneItemBinderImpl(Context context) {
		super(context);
		this.rootContext = context;
		
		checkActivity();
		
	}
	
	public static PhoneItemBinderImpl create(Context context) {
		return new PhoneItemBinderImpl(context);
	}
	
	private void checkActivity() {
		if (rootContext instanceof Activity) {
			Activity activity = (Activity) rootContext;
		}
	}
	
	public void verifyActivity() {
		if (!(rootContext instanceof Activity)) {
			return;
		}
	}
	
}
