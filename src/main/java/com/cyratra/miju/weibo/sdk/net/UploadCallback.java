/*
 * Receives an upload's outcome: the response text on success, or the raised exception on failure.
 */
package com.cyratra.miju.weibo.sdk.net;

import com.cyratra.miju.weibo.sdk.core.WeiboException;

public interface UploadCallback {
	
	void onSuccess(String response);
	
	void onFailure(WeiboException e);
}
