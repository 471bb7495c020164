/*
 * Runs the base crop-result handling for one request code and intent, as the task CropPhotoHelper
 * gives to BackgroundExecutor.
 */
package com.quanonor.client.ui.base;

import android.content.Intent;
import android.util.Log;

class CropResultRunnable implements Runnable {
	final CropPhotoHelper owner;
	private final int requestCode;
	private final Intent data;

	CropResultRunnable(CropPhotoHelper owner, int requestCode, Intent data) {
		this.owner = owner;
		this.requestCode = requestCode;
		this.data = data;
	}

	public void run() {
		// A RuntimeException from the base call is logged and swallowed, so a failed result never
		// escapes onto the executor thread.
		try {
			this.owner.superOnCropResult(this.requestCode, this.data);
		} catch (RuntimeException localRuntimeException) {
			Log.e("CyratraCropPhotoHelper_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
		}
	}
}
