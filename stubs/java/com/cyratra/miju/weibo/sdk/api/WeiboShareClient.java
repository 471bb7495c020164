// A plain stand-in for the Weibo SDK's status client (the SDK is not served): posts a status for
// the user of a token. The server is Weibo's API, or, when the system property quanonor.server
// ("host:port") is set, the Weibo stand-in of the backend replacement on that host.
package com.cyratra.miju.weibo.sdk.api;

import com.cyratra.miju.weibo.sdk.auth.WeiboAuthToken;
import com.cyratra.miju.weibo.sdk.core.RequestParams;
import com.cyratra.miju.weibo.sdk.net.ImageUploader;
import com.cyratra.miju.weibo.sdk.net.UploadCallback;

public class WeiboShareClient {

	private final WeiboAuthToken token;

	public WeiboShareClient(WeiboAuthToken token) {
		this.token = token;
	}

	/**
	 * Posts status as a new status of the token's user, placed at lat/lon when they are not empty.
	 * Returns at once; the server's answer reaches listener on the upload thread.
	 */
	public void upload(String status, String lat, String lon, UploadCallback listener) {
		RequestParams params = new RequestParams();
		params.put("access_token", token.getToken());
		params.put("source", token.getAppKey());
		params.put("status", status);
		if (lat != null && lat.length() > 0) {
			params.put("lat", lat);
		}
		if (lon != null && lon.length() > 0) {
			params.put("long", lon);
		}
		ImageUploader.upload(apiRoot() + "/statuses/update.json", params, null, listener);
	}

	/** Root of Weibo's API version 2, read at each call so a later setting is seen. */
	static String apiRoot() {
		String server = System.getProperty("quanonor.server");
		if (server == null || server.length() == 0) {
			return "https://api.weibo.com/2";
		}
		return "http://" + server + "/weibo/2";
	}
}
