/*
 * Moves the two steps of the crop flow off the caller. openCropper posts the base implementation
 * to a Handler, while onCropResult runs the base result handling on BackgroundExecutor. The
 * runnables call back through superOpenCropper and superOnCropResult, so they reach
 * CropPhotoBase's code instead of these overrides.
 */
package com.quanonor.client.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import org.androidannotations.api.BackgroundExecutor;

public final class CropPhotoHelper extends CropPhotoBase {

	private Context context;
	/**
	 * Built with the constructing thread's Looper, so create must be called on a thread that has
	 * one, and the cropper then opens on that thread.
	 */
	private Handler handler = new Handler();

	private CropPhotoHelper(Context context) {
		this.context = context;
		initActivity();
	}

	public static CropPhotoHelper create(Context context) {
		return new CropPhotoHelper(context);
	}

	private void initActivity() {
		if (this.context instanceof Activity) {
			Activity fragmentActivity = (Activity) this.context;

			if ((this.context instanceof Activity)) {
				this.activity = ((Activity) this.context);
			}
		}
	}

	@Override
	public void openCropper() {
		this.handler.post(new OpenCropperRunnable(this));
	}

	@Override
	public void onCropResult(int requestCode, Intent data) {
		BackgroundExecutor.execute(new CropResultRunnable(this, requestCode, data));
	}

	public void ensureActivity() {
		if ((this.context instanceof Activity)) {
			return;
		}
	}

	void superOpenCropper() {
		super.openCropper();
	}

	void superOnCropResult(int requestCode, Intent data) {
		super.onCropResult(requestCode, data);
	}
}
