package com.quanonor.client.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Picture files picked or taken by the user: copies in the app's ".imgcache" folder and
 * JPEG copies scaled down for upload.
 */
public class PhotoFileUtil {
	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 80;

	/**
	 * Copies the picture into the app's image folder and returns the copy; the original is left
	 * alone. On failure the original is returned.
	 */
	public static File copyPhotoFile(File file) {
		// The original may come back instead of a copy, so the caller cannot treat the result as a
		// copy it owns.
		File copy = AndroidUtils.createOutputMediaFile(1, ".imgcache");
		try {
			FileUtil.copy(file, copy);
			return copy;
		} catch (Exception e) {
			e.printStackTrace();
			return file;
		}
	}

	/**
	 * Writes a JPEG copy whose longer side is at most MAX_SIDE (halving the size as needed) and
	 * returns it. A file that cannot be decoded or written is returned as it is.
	 */
	public static File compress(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sampleSize = 1;
		// E.g. 4000 x 3000: 4000 and 2000 exceed 1280, 1000 does not, so the sample is 4 and the
		// copy about 1000 x 750.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		// Fresh options: reusing the old ones would keep inJustDecodeBounds and return no bitmap.
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (bitmap == null) {
			return file;
		}
		File target = AndroidUtils.createOutputMediaFile(1, ".imgcache");
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
			} finally {
				out.close();
			}
			return target;
		} catch (Exception e) {
			e.printStackTrace();
			return file;
		} finally {
			// The bitmap is freed on success and on failure alike; the returned file already holds
			// the picture.
			bitmap.recycle();
		}
	}

	/**
	 * The file sent to the server for a picture: its compressed copy.
	 */
	public static File getUploadFile(File file) {
		return compress(file);
	}
}
