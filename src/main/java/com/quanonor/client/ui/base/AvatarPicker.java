package com.quanonor.client.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Picks a picture from the gallery: the picked content is copied into a cache file, which the
 * listener receives. Results arrive under request code 102.
 */
public class AvatarPicker extends PhotoResultHandler {

	/**
	 * Differs from the camera (100) and crop (101) codes, so each result goes to its handler.
	 */
	public static final int REQUEST_CODE = 102;

	protected Activity activity;

	public void pickFromGallery(OnPictureFileListener listener) {
		// Replaces any earlier listener; only the last pick's listener gets a result.
		this.listener = listener;
		onStart();
	}

	/**
	 * pickImage, pickPicture and start all do the same as pickFromGallery.
	 */
	public void pickImage(OnPictureFileListener listener) {
		pickFromGallery(listener);
	}

	public void pickPicture(OnPictureFileListener listener) {
		pickFromGallery(listener);
	}

	public void start(OnPictureFileListener listener) {
		pickFromGallery(listener);
	}

	/**
	 * Opens the gallery; runs on the UI thread.
	 */
	public void onStart() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// activity must be set before any pick; the result comes back to that activity under
		// REQUEST_CODE.
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public void handleResult(int resultCode, Intent data) {
		onActivityResult(resultCode, data);
	}

	public void handleActivityResult(int resultCode, Intent data) {
		onActivityResult(resultCode, data);
	}

	/**
	 * Copies the picked picture into a cache file and hands it to the listener; runs in the
	 * background.
	 */
	public void onActivityResult(int resultCode, Intent data) {
		copyUriToFile(resultCode, data);
	}

	/**
	 * Waits until the picture file already set on this picker can be read, then hands it to the
	 * listener; runs in the background.
	 */
	public void onPictureResult(int resultCode, Intent data) {
		waitForFile(resultCode, data);
	}
}
