package com.quanonor.client.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.quanonor.client.util.AndroidUtils;

import java.io.File;

/**
 * Crops a picture file to a square into a new cache file, which the listener receives. Results
 * arrive under request code 101.
 */
public class CropPhotoBase extends PhotoResultHandler {

	public static final int REQUEST_CODE = 101;

	protected Activity activity;

	File sourceFile;

	public void processPicture(File file, OnPictureFileListener listener) {
		// sourceFile must be set before openCropper reads it.
		this.sourceFile = file;
		this.listener = listener;
		openCropper();
	}

	/**
	 * Opens the cropper on the source file; runs on the UI thread.
	 */
	public void openCropper() {
		// The crop goes into a new file; the source file stays unchanged.
		this.photoFile = AndroidUtils.createOutputMediaFile(1, ".imgcache");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(sourceFile), "image/*");
		intent.putExtra("crop", "true");
		// Aspect 1:1 makes the crop square.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// The cropped picture goes to the output file, not into the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public void handleResult(int resultCode, Intent data) {
		onCropResult(resultCode, data);
	}

	public void handleActivityResult(int resultCode, Intent data) {
		onCropResult(resultCode, data);
	}

	/**
	 * Waits for the cropped file and hands it to the listener; runs in the background.
	 */
	public void onCropResult(int resultCode, Intent data) {
		waitForFile(resultCode, data);
	}
}
