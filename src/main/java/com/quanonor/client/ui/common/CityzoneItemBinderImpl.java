/*
 * Builds a CityzoneItemBinder directly from a context and keeps that context. Construction and
 * refresh only test whether the context is an Activity and change no state.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class CityzoneItemBinderImpl extends CityzoneItemBinder {
	private Context rootContext;

	private CityzoneItemBinderImpl(Context context) {
		super(context);
		this.rootContext = context;

		checkActivity();

	}

	public static CityzoneItemBinderImpl create(Context context) {
		return new CityzoneItemBinderImpl(context);
	}

	private void checkActivity() {
		if (rootContext instanceof Activity) {
			Activity activity = (Activity) rootContext;
		}
	}

	public void refresh() {
		if (rootContext instanceof Activity) {
			return;
		}
	}

}
