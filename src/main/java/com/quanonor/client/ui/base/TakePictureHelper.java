/*
 * Wraps BaseTakePictureHelper the same way. onStart is reposted to the creating thread's Handler,
 * and onActivityResult runs on the BackgroundExecutor. A RuntimeException from either superclass
 * call is logged, not rethrown.
 */
package com.quanonor.client.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import org.androidannotations.api.BackgroundExecutor;

public final class TakePictureHelper extends BaseTakePictureHelper {

	/**
	 * Bound to the Looper of the thread calling create; onStart runs there later.
	 */
	private Handler handler = new Handler();
	private Context context;

	private TakePictureHelper(Context context) {
		this.context = context;
		init_();
	}

	public static TakePictureHelper create(Context context) {
		return new TakePictureHelper(context);
	}

	private void init_() {
		if (context instanceof Activity) {
		}
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
	}

	@Override
	public void onStart() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					// The qualified super call avoids re-entering this posting override.
					TakePictureHelper.super.onStart();
				} catch (final RuntimeException e) {
					Log.e("CyratraTakePictureHelper_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}

		});

	}

	@Override
	public void onActivityResult(final int requestCode, final Intent intent) {
		BackgroundExecutor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					// Runs asynchronously, so the caller cannot rely on the result being handled
					// when it returns.
					TakePictureHelper.super.onActivityResult(requestCode, intent);
				} catch (final RuntimeException e) {
					Log.e("CyratraTakePictureHelper_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}

		});

	}

	public void checkActivity() {
		if (!(context instanceof Activity)) {
			return;
		}
	}
}
