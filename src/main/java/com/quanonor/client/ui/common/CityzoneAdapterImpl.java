/*
 * Builds a CityzoneAdapter directly from a context and keeps that context. The constructor
 * replaces the binder with a CityzoneItemBinderImpl made from the same context.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class CityzoneAdapterImpl extends CityzoneAdapter {
	private Context rootContext;

	private CityzoneAdapterImpl(Context context) {
		super(context);
		this.rootContext = context;

		initBinder();

	}

	public static CityzoneAdapterImpl create(Context context) {
		return new CityzoneAdapterImpl(context);
	}

	private void initBinder() {
		if (rootContext instanceof Activity) {
			Activity activity = (Activity) rootContext;
		}
		binder = CityzoneItemBinderImpl.create(rootContext);
	}

	public void refresh() {
		// The cast relies on the constructor having assigned a CityzoneItemBinderImpl.
		if (rootContext instanceof Activity) {
			((CityzoneItemBinderImpl)binder).refresh();
			return;
		}
	}

}
