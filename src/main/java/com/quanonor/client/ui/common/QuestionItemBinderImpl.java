/*
 * Builds a QuestionItemBinder directly from a context and keeps that context. The constructor
 * check and verifyActivity only test whether the context is an Activity and change no state.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class QuestionItemBinderImpl extends QuestionItemBinder {
	private Context rootContext;
	
	private QuestionItemBinderImpl(Context context) {
		super(context);
		this.rootContext = context;
		
		checkActivity();
		
	}
	
	public static QuestionItemBinderImpl create(Context context) {
		return new QuestionItemBinderImpl(context);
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
