package com.quanonor.client.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.quanonor.client.util.AndroidUtils;

/**
 * Takes a photo with the camera into a new cache file, which the listener receives once it can be
 * read. Results arrive under request code 100.
 */
public class BaseTakePictureHelper extends PhotoResultHandler {

	public static final int REQUEST_CODE = 100;

	protected Activity activity;

	public void takePhoto(OnPictureFileListener listener) {
		this.listener = listener;
		onStart();
	}

	public void takePicture(OnPictureFileListener listener) {
		takePhoto(listener);
	}

	public void pickImage(OnPictureFileListener listener) {
		takePhoto(listener);
	}

	public void start(OnPictureFileListener listener) {
		takePhoto(listener);
	}

	/**
	 * Opens the camera, which writes the photo into a new cache file; runs on the UI thread.
	 */
	public void onStart() {
		// A new file for every photo, so the previous photo's file is not overwritten.
		this.photoFile = AndroidUtils.createOutputMediaFile(1, ".imgcache");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes into the file and the result intent may carry no
		// picture, hence waitForFile.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		// activity must be set before takePhoto.
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public void handleResult(int resultCode, Intent data) {
		onActivityResult(resultCode, data);
	}

	public void handleActivityResult(int resultCode, Intent data) {
		onActivityResult(resultCode, data);
	}

	/**
	 * Waits for the camera's file and hands it to the listener; runs in the background.
	 */
	public void onActivityResult(int resultCode, Intent data) {
		waitForFile(resultCode, data);
	}
}
