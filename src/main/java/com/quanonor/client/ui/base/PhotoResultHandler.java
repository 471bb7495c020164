/*
 * Delivers a picture file to an OnPictureFileListener. copyUriToFile copies the content behind the
 * result intent's URI into a new cache file, and waitForFile polls until photoFile can be read.
 * Each returns at once unless requestCode is -1, and then ends in notifyListener.
 */
package com.quanonor.client.ui.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.quanonor.client.app.MCApplication;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.util.AndroidUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class PhotoResultHandler {
	private static final String TAG = PhotoResultHandler.class.getSimpleName();
	File photoFile;

	OnPictureFileListener listener;

	/**
	 * Does nothing when no listener is set. The listener runs on the main thread, since the result
	 * arrives on a background thread and listeners show the picture.
	 */
	void notifyListener() {
		// Copying into finals fixes the listener and file at call time, so later changes to the
		// fields do not alter what the posted runnable delivers.
		final OnPictureFileListener target = listener;
		final File file = photoFile;
		if (target != null)
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					target.onPictureFile(file);
				}
			});
	}

	void waitForFile(int requestCode, Intent data) {
		if (requestCode != -1)
			return;

		// Poll for up to 30 seconds until the photo file becomes readable
		int millis = 0;
		// Checks every 100 ms, at most 300 times. A file that becomes readable on the fourth
		// check, after 300 ms, notifies once and stops the loop, while a file that is never
		// readable leaves the listener uncalled.
		while (millis < 30000) {
			if (isFileReady()) {
				notifyListener();
				break;
			}

			SystemClock.sleep(100L);
			millis += 100;
		}
	}

	void copyUriToFile(int requestCode, Intent data) {
		if (requestCode != -1)
			return;

		this.photoFile = AndroidUtils.createOutputMediaFile(1, ".imgcache");

		Context mContext = MCApplication.getInstance().getBaseContext();
		// Any failure here, including a null intent, prints the message and skips notifyListener.
		try {
			Uri uri = data.getData();
			if (uri != null) {
				String imageUri = uri.toString();
				InputStream in = mContext.getContentResolver().openInputStream(Uri.parse(imageUri));

				int size = 0;
				byte[] buffer = new byte[1024];

				OutputStream out = new FileOutputStream(photoFile);
				while ((size = in.read(buffer)) != -1) {
					out.write(buffer, 0, size);
				}
				out.close();
				in.close();
				notifyListener();
			} else {
				ClientLog.error(TAG, "返回 uri 为空。");
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
	}

	boolean isFileReady() {
		boolean canRead = false;
		try {
			canRead = this.photoFile.canRead();
		} catch (Exception ex) {
			canRead = false;
		}
		return canRead;
	}
}
