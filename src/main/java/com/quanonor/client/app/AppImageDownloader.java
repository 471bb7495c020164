/*
 * Image downloader that uses a 10000 ms connect timeout and a 60000 ms read timeout.
 */
package com.quanonor.client.app;

import android.content.Context;

import com.quanonor.client.service.RestApiClient;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class AppImageDownloader extends BaseImageDownloader {

	public AppImageDownloader(Context context, RestApiClient client) {
		super(context, 10000, 60000);
	}
}
