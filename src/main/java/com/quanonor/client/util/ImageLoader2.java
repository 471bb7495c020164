package com.quanonor.client.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.quanonor.client.app.MCApplication;
import com.quanonor.client.http.ClientLog;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures for image views (shown asynchronously through ImageDisplay) and bitmaps loaded on the
 * calling thread, sampled down to the requested size and kept in Universal Image Loader's caches.
 */
public class ImageLoader2 {

	private static final String TAG = ImageLoader2.class.getSimpleName();

	public static void displayImage(ImageView imageView, String url, int width, int height, int defaultRes) {
		ImageDisplay.displayImageSimple(url, width, height, imageView, defaultRes);
	}

	public static void loadImage(ImageView imageView, String url, int width, int height, int defaultRes) {
		displayImage(imageView, url, width, height, defaultRes);
	}

	public static void display(ImageView imageView, String url, int width, int height, int defaultRes) {
		displayImage(imageView, url, width, height, defaultRes);
	}

	public static void displayAvatar(ImageView imageView, String url, int width, int height, int defaultRes) {
		displayImage(imageView, url, width, height, defaultRes);
	}

	public static void load(ImageView imageView, String url, int width, int height, int defaultRes) {
		displayImage(imageView, url, width, height, defaultRes);
	}

	/**
	 * The picture (guid, path or uri) as a bitmap of about width x height, from the memory cache,
	 * the disc cache or the source; null when it cannot be read.
	 */
	public static Bitmap loadBitmap(String url, int width, int height) {
		String uri = ImageDisplay.toImageUri(url, width, height);
		if (uri == null) {
			return null;
		}
		ImageLoader loader = ImageLoader.getInstance();
		// The key holds the size too, so the same picture at another size is a separate cache
		// entry.
		String key = MemoryCacheUtil.generateKey(uri, new ImageSize(width, height));
		Bitmap bitmap = loader.getMemoryCache().get(key);
		if (bitmap != null) {
			return bitmap;
		}
		try {
			// Remote uris are read over the network here, on the calling thread, so call this off
			// the main thread.
			byte[] data = readPicture(loader.getDiscCache(), uri);
			bitmap = decodeSampled(data, width, height);
		} catch (IOException e) {
			ClientLog.error(TAG, "Cannot load picture " + uri + ": " + e.getMessage());
			return null;
		}
		// A null bitmap (bytes that hold no picture) is not cached, so the next call reads the
		// source again.
		if (bitmap != null) {
			loader.getMemoryCache().put(key, bitmap);
		}
		return bitmap;
	}

	public static Bitmap getBitmap(String url, int width, int height) {
		return loadBitmap(url, width, height);
	}

	/**
	 * A local picture file, sampled down to fit the screen.
	 */
	public static Bitmap loadBitmap(String path) {
		return decodeBitmap(path);
	}

	/**
	 * A local picture file, sampled down to fit the screen; null when it cannot be read.
	 */
	public static Bitmap decodeBitmap(String path) {
		DisplayMetrics metrics = MCApplication.getInstance().getResources().getDisplayMetrics();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds first: this pass allocates no pixels and only fills outWidth and outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The screen size is the target, so a picture no larger than the screen is decoded at full
		// size.
		options.inSampleSize = sampleSize(options, metrics.widthPixels, metrics.heightPixels);
		options.inJustDecodeBounds = false;
		// A missing or undecodable file yields null here.
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Decodes the whole stream and closes it; null when it holds no picture.
	 */
	public static Bitmap decodeStream(InputStream in) {
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				ClientLog.error(TAG, e.getMessage());
			}
		}
	}

	/**
	 * The bytes of the picture: the disc cache copy when there is one, else the source, which is
	 * then stored in the disc cache.
	 */
	private static byte[] readPicture(DiscCacheAware discCache, String uri) throws IOException {
		// The disc cache is keyed by the uri, which for a guid holds the size, so each size has
		// its own file.
		File cached = discCache.get(uri);
		if (cached != null && cached.exists()) {
			return readAll(new FileInputStream(cached));
		}
		byte[] data = readAll(new BaseImageDownloader(MCApplication.getInstance()).getStream(uri, null));
		// Only http(s) sources are stored; local files and other uris are read again on each call.
		if (cached != null && uri.startsWith("http")) {
			OutputStream out = new FileOutputStream(cached);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			discCache.put(uri, cached);
		}
		return data;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static Bitmap decodeSampled(byte[] data, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bytes that hold no picture leave outWidth at -1, so the sample stays 1 and the decode
		// gives null.
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * The largest power of 2 that keeps the decoded picture at least width x height.
	 */
	private static int sampleSize(BitmapFactory.Options bounds, int width, int height) {
		int sample = 1;
		// A target of 0 or less means no scaling: the picture is decoded at full size.
		if (width <= 0 || height <= 0) {
			return sample;
		}
		// E.g. 2000 x 1500 for 400 x 300: 2 and 4 still fit (500 x 375), 8 would give 250 x 187,
		// so 4.
		while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		return sample;
	}
}
