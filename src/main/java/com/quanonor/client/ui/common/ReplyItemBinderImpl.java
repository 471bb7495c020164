/*
 * Builds a ReplyItemBinder directly from a context and keeps that context. When the context is an
 * Activity, the constructor stores it as activity, and then it runs initSizes; refresh changes no
 * state.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ReplyItemBinderImpl extends ReplyItemBinder {
	private Context rootContext;
	
	private ReplyItemBinderImpl(Context context) {
		super(context);
		this.rootContext = context;
		
		initActivity();
		
	}
	
	public static ReplyItemBinderImpl create(Context context) {
		return new ReplyItemBinderImpl(context);
	}
	
	private void initActivity() {
		if (rootContext instanceof Activity) {
			Activity activity = (Activity) rootContext;
		}
		// activity must be set before initSizes, because initSizes reads the display metrics
		// through it.
		if (rootContext instanceof Activity) {
			this.activity = ((Activity) rootContext);
		}
		initSizes();
	}
	
	public void refresh() {
		if (rootContext instanceof Activity) {
			return;
		}
	}
	
}
