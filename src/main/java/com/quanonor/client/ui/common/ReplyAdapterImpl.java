/*
 * Builds a ReplyAdapter directly from a context and keeps that context. The constructor replaces
 * the binder with a ReplyItemBinderImpl made from the same context.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;

public final class ReplyAdapterImpl extends ReplyAdapter {
	private Context rootContext;
	
	private ReplyAdapterImpl(Context context) {
		super(context);
		this.rootContext = context;
		
		initBinder();
		
	}
	
	public static ReplyAdapterImpl create(Context context) {
		return new ReplyAdapterImpl(context);
	}
	
	private void initBinder() {
		if (rootContext instanceof Activity) {
			Activity activity = (Activity) rootContext;
		}
		binder = ReplyItemBinderImpl.create(rootContext);
	}
	
	public void refresh() {
		// The cast relies on the constructor having assigned a ReplyItemBinderImpl.
		if (rootContext instanceof Activity) {
			((ReplyItemBinderImpl)binder).refresh();
			return;
		}
	}
	
}
