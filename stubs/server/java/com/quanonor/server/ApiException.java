/*
 * Part of the replacement of the app's backend server for this machine (stubs/server).
 * An error answer: the handler turns it into {"ret":ret,"err":err,"msg":msg}.
 */
package com.quanonor.server;

public class ApiException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/** ret 1 = business error, 2 = system error, 3 = validation (verify code) error. */
	public final int ret;
	/** err as the app reads it: 202 session expired (forced logout), 207 logged in elsewhere, 1003 wrong code, 1010 too many codes. */
	public final int err;

	public ApiException(int ret, int err, String msg) {
		super(msg);
		this.ret = ret;
		this.err = err;
	}

	public static ApiException business(int err, String msg) {
		return new ApiException(1, err, msg);
	}
}
