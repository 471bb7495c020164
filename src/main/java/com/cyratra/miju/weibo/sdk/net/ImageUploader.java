/*
 * Starts a background upload of a file path plus request parameters and returns at once, so
 * results arrive only through the callback.
 */
package com.cyratra.miju.weibo.sdk.net;

import com.cyratra.miju.weibo.sdk.core.RequestParams;

public class ImageUploader {

	public static void upload(String url, RequestParams params, String pathToPhotoFile
			, UploadCallback callback) {
		
		new UploadTask(url, pathToPhotoFile, params, callback).start();
		
		return;
	}
}
