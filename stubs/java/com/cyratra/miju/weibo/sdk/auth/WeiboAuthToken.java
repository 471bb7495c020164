// A plain stand-in for the Weibo SDK's access token (the SDK is not served): the OAuth2 access
// token of a Weibo user and the app key it was granted to.
package com.cyratra.miju.weibo.sdk.auth;

public class WeiboAuthToken {

	private final String token;
	private final String appKey;

	public WeiboAuthToken(String token, String appKey) {
		this.token = token;
		this.appKey = appKey;
	}

	public String getToken() {
		return token;
	}

	public String getAppKey() {
		return appKey;
	}
}
