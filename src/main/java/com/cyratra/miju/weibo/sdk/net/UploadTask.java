/*
 * Runs one upload on its own thread, passing the URL, the file path, the parameters and the
 * parameter file stored under "pic" to UploadHelper, then reports the outcome.
 */
package com.cyratra.miju.weibo.sdk.net;

import com.cyratra.miju.weibo.sdk.core.RequestParams;
import com.cyratra.miju.weibo.sdk.core.WeiboException;

class UploadTask extends Thread {
	
	private final String url;
	private final String fileName;
	private final RequestParams params;
	private final UploadCallback callback;
	
	UploadTask(String url, String fileName, RequestParams params, UploadCallback callback) {
		this.url = url;
		this.fileName = fileName;
		this.params = params;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		try {
			String response = UploadHelper.upload(url, fileName, params, params.getFile("pic"));
			
			// Both callbacks run on this worker thread, not the thread that started the task.
			callback.onSuccess(response);
		} catch (WeiboException e) {
			
			callback.onFailure(e);
		}
	}
}
