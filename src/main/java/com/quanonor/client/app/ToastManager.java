/*
 * Singleton that shows a message by starting the screen built by ExitIntentBuilder from the
 * application's base context.
 */
package com.quanonor.client.app;

import android.content.Context;
import android.content.Intent;

import com.quanonor.client.http.ClientLog;
import com.quanonor.client.ui.ExitIntentBuilder;

public class ToastManager {
	
	private static final String TAG = ToastManager.class.getSimpleName();
	// 当前显示的消息
	ExitIntentBuilder toast;
	
	private static ToastManager instance;
	
	public static ToastManager getInstance() {
		if(instance == null) {
			instance = new ToastManager();
			instance.init();
		}
		return instance;
	}
	
	public void init() {
	}
	
	private void showToast(String message) {
		Context context = (Context)MCApplication.getInstance().getBaseContext();
		ExitIntentBuilder builder = new ExitIntentBuilder(context);
		builder.message(message);
		// FLAG_ACTIVITY_NEW_TASK is needed because the base context is not an Activity, and
		// Android requires it when starting an activity from outside one.
		builder.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.start();
	}
	
	/**
	 * The message is dropped while toast is set; cancel clears it.
	 */
	public void show(String message) {
		if(toast != null) {
			//不显示了。
			ClientLog.warn(TAG, "当前正在显示，飘过:"+message);
		}
		else {
			showToast(message);
		}
	}
	
	/**
	 * Clearing toast lets later show calls display their message again.
	 */
	public void cancel() {
		if(toast != null) {
			toast = null;
		}
	}
	
}
