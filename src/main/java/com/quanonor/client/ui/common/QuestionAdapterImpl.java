/*
 * Builds a QuestionAdapter directly from a context and keeps that context. The constructor
 * replaces the binder with a QuestionItemBinderImpl made from the same context.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class QuestionAdapterImpl extends QuestionAdapter {
	private Context rootContext;
	
	private QuestionAdapterImpl(Context context) {
		super(context);
		this.rootContext = context;
		
		initBinder();
		
	}
	
	public static QuestionAdapterImpl create(Context context) {
		return new QuestionAdapterImpl(context);
	}
	
	private void initBinder() {
		if (rootContext instanceof Activity) {
			Activity activity = (Activity) rootContext;
		}
		binder = QuestionItemBinderImpl.create(rootContext);
	}
	
	public void refresh() {
		// verifyActivity is called only for an Activity context; the cast relies on the binder the
		// constructor assigned.
		if (rootContext instanceof Activity) {
			((QuestionItemBinderImpl)binder).verifyActivity();
			return;
		}
	}
	
}
