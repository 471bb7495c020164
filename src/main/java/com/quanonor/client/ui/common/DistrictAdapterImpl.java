/*
 * Builds a DistrictAdapter directly from a context and keeps that context. The constructor
 * replaces the binder with the result of ActivityDistrictAdapter.create for the same context.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class DistrictAdapterImpl extends DistrictAdapter {
	private Context rootContext;

	private DistrictAdapterImpl(Context context) {
		super(context);
		this.rootContext = context;

		initBinder();

	}

	public static DistrictAdapterImpl create(Context context) {
		return new DistrictAdapterImpl(context);
	}

	private void initBinder() {
		if (rootContext instanceof Activity) {
			Activity activity = (Activity) rootContext;
		}
		binder = ActivityDistrictAdapter.create(rootContext);
	}

	public void refresh() {
		// verifyContext is called only for an Activity context; the cast relies on the binder the
		// constructor assigned.
		if (rootContext instanceof Activity) {
			((ActivityDistrictAdapter)binder).verifyContext();
			return;
		}
	}

}
