// A plain stand-in for the Weibo SDK's WeiboException (the SDK is not served): the error of a
// request to Weibo's server, with the HTTP status when the server answered.
package com.cyratra.miju.weibo.sdk.core;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int statusCode;

	public WeiboException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public WeiboException(String message, Throwable cause) {
		super(message, cause);
		this.statusCode = -1;
	}

	/** The HTTP status of the answer, or -1 when no answer came. */
	public int getStatusCode() {
		return statusCode;
	}
}
