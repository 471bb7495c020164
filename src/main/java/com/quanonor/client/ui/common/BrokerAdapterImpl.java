/*
 * Builds a BrokerAdapter directly from a context and keeps that context. The constructor replaces
 * the binder with a BrokerItemBinderImpl made from the same context.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class BrokerAdapterImpl extends BrokerAdapter {
	private Context rootContext;
	
	private BrokerAdapterImpl(Context context) {
		super(context);
		this.rootContext = context;
		
		initBinder();
		
	}
	
	public static BrokerAdapterImpl create(Context context) {
		return new BrokerAdapterImpl(context);
	}
	
	private void initBinder() {
		if (rootContext instanceof Activity) {
			Activity activity = (Activity) rootContext;
		}
		binder = BrokerItemBinderImpl.create(rootContext);
	}
	
	public void refresh() {
		// refresh is passed to the binder only for an Activity context; the cast relies on the
		// constructor having assigned a BrokerItemBinderImpl.
		if (rootContext instanceof Activity) {
			((BrokerItemBinderImpl)binder).refresh();
			return;
		}
	}
	
}
