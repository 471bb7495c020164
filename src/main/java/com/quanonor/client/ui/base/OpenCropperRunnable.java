/*
 * Posted by CropPhotoHelper.openCropper to open the cropper through the base implementation on the
 * Handler's thread.
 */
package com.quanonor.client.ui.base;

import android.util.Log;

class OpenCropperRunnable implements Runnable {
	final CropPhotoHelper owner;

	OpenCropperRunnable(CropPhotoHelper owner) {
		this.owner = owner;
	}

	public void run() {
		// Logging instead of rethrowing keeps a failure from reaching the Handler's looper.
		try {
			this.owner.superOpenCropper();
		} catch (RuntimeException localRuntimeException) {
			Log.e("CyratraCropPhotoHelper_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
		}
	}
}
