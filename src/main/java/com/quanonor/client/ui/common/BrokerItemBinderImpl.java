/*
 * Builds a BrokerItemBinder2 directly from a context and keeps that context. The constructor sets
 * the UserService-typed helper to the ActivityServices instance for the context, and refresh
 * forwards to that helper only when the context is an Activity.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

import com.quanonor.client.service.ActivityServices;

public final class BrokerItemBinderImpl extends BrokerItemBinder2 {
	private Context rootContext;
	
	private BrokerItemBinderImpl(Context context) {
		super(context);
		this.rootContext = context;
		
		initBrokerManager();
		
	}
	
	public static BrokerItemBinderImpl create(Context context) {
		return new BrokerItemBinderImpl(context);
	}
	
	private void initBrokerManager() {
		if (rootContext instanceof Activity) {
			Activity activity = (Activity) rootContext;
		}
		brokerHelper = ActivityServices.getInstance(rootContext);
	}
	
	public void refresh() {
		if (rootContext instanceof Activity) {
			((ActivityServices)brokerHelper).refresh();
			return;
		}
	}
	
}
