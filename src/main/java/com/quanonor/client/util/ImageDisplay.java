package com.quanonor.client.util;

import android.net.Uri;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;

/**
 * Shows pictures through Universal Image Loader. A picture is given as the app stores it: a server
 * guid (fetched from the REST root at the requested size), a local file path (also with the
 * "LOCAL" prefix of a photo still being sent), or a full uri.
 */
public class ImageDisplay {

	/** The app's own REST root, used while the system property quanonor.server is unset. */
	private static final String DEFAULT_REST_ROOT = "https://api.housing-service.example";

	/** Marks a chat photo that is still being sent: the rest is its local path. */
	private static final String LOCAL_PREFIX = "LOCAL";

	/**
	 * "http://" + the system property quanonor.server ("host:port"), or the app's own address
	 * when it is unset.
	 */
	public static String restRoot() {
		String server = System.getProperty("quanonor.server");
		if (server == null || server.length() == 0) {
			return DEFAULT_REST_ROOT;
		}
		return "http://" + server;
	}

	/**
	 * URL of the server picture with this guid, scaled by the server to width x height.
	 */
	public static String buildImageUrl(String guid, int width, int height) {
		return restRoot() + "/rest/images/" + guid + "/" + width + "/" + height;
	}

	/**
	 * The uri Universal Image Loader reads for a guid, a local path or a uri; null for no picture.
	 */
	public static String toImageUri(String source, int width, int height) {
		// Only the emptiness check trims; a non-empty source is used untrimmed.
		if (source == null || source.trim().length() == 0) {
			return null;
		}
		// The prefix is cut first, so "LOCAL/sdcard/a.jpg" is then handled as the path
		// "/sdcard/a.jpg".
		if (source.startsWith(LOCAL_PREFIX)) {
			source = source.substring(LOCAL_PREFIX.length());
		}
		// A full uri is used as it is; width and height count only for guids.
		if (source.indexOf("://") != -1) {
			return source;
		}
		if (source.startsWith("/")) {
			return Uri.fromFile(new File(source)).toString();
		}
		// Anything else is taken as a server guid, e.g. "12-ab.jpg" at 200 x 200 gives
		// ".../rest/images/12-ab.jpg/200/200".
		return buildImageUrl(source, width, height);
	}

	/**
	 * Options that show defaultRes while loading, for no picture and on failure, and cache in
	 * memory and on disc; a radius above 0 rounds the corners.
	 */
	static DisplayImageOptions options(int defaultRes, int radius) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showStubImage(defaultRes);
		builder.showImageForEmptyUri(defaultRes);
		builder.showImageOnFail(defaultRes);
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		if (radius > 0) {
			builder.displayer(new RoundedBitmapDisplayer(radius));
		}
		return builder.build();
	}

	public static void displayImageSimple(String guid, int width, int height, ImageView imageView, int defaultRes) {
		ImageLoader.getInstance().displayImage(toImageUri(guid, width, height), imageView,
				options(defaultRes, 0));
	}

	public static void displayImage2(String guid, int width, int height, ImageView imageView, int defaultRes) {
		displayImageSimple(guid, width, height, imageView, defaultRes);
	}

	public static void displayRoundedImage(String guid, int width, int height, ImageView imageView, int defaultRes,
			int radius) {
		ImageLoader.getInstance().displayImage(toImageUri(guid, width, height), imageView,
				options(defaultRes, radius));
	}
}
