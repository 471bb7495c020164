package com.quanonor.client.util;

import android.graphics.Bitmap;

/**
 * Loads a picture as a bitmap on the calling thread; see ImageLoader2.loadBitmap.
 */
public class BitmapLoader {

	public static Bitmap loadBitmap(String url, int width, int height) {
		// Arguments and result pass through to ImageLoader2 unchanged.
		return ImageLoader2.loadBitmap(url, width, height);
	}
}
