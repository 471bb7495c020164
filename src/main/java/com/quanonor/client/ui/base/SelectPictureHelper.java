/*
 * Wraps AvatarPicker so that each overridden hook runs on another thread. onStart is reposted to
 * the Handler of the thread that built the helper. onActivityResult and onPictureResult run on the
 * BackgroundExecutor, so callers return at once. A RuntimeException from any of these superclass
 * calls is logged and swallowed, never rethrown to the caller. Instances come only from create,
 * which stores the context and, when it is an Activity, fills the inherited activity field.
 */
package com.quanonor.client.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import org.androidannotations.api.BackgroundExecutor;

public final class SelectPictureHelper extends AvatarPicker {

	/**
	 * Created with the helper, so it is bound to the Looper of the thread calling create; that
	 * thread needs a Looper or construction throws.
	 */
	private Handler handler = new Handler();
	private Context context;

	private SelectPictureHelper(Context context) {
		this.context = context;
		init_();
	}

	public static SelectPictureHelper create(Context context) {
		return new SelectPictureHelper(context);
	}

	private void init_() {
		if (context instanceof Activity) {
		}
		// A non-Activity context leaves the inherited activity field untouched.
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
					// The qualified super call reaches the AvatarPicker code; calling onStart here
					// would repost forever.
					SelectPictureHelper.super.onStart();
				} catch (final RuntimeException e) {
					Log.e("CyratraSelectPictureHelper_", "A runtime exception was thrown while executing code in a runnable", e);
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
					// Runs off the calling thread, so the superclass handling may finish after the
					// caller has returned.
					SelectPictureHelper.super.onActivityResult(requestCode, intent);
				} catch (final RuntimeException e) {
					Log.e("CyratraSelectPictureHelper_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}

		});

	}

	@Override
	public void onPictureResult(final int requestCode, final Intent intent) {
		BackgroundExecutor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					// Same background hand-off as onActivityResult, with failures only logged.
					SelectPictureHelper.super.onPictureResult(requestCode, intent);
				} catch (final RuntimeException e) {
					Log.e("CyratraSelectPictureHelper_", "A runtime exception was thrown while executing code in a runnable", e);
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
