/*
 * A replacement for microlog4android's com.google.code.microlog4android.Logger (not served), handing on to
 * android.util.Log with the logger's name as tag.
 */
package com.google.code.microlog4android;

import android.util.Log;

public class Logger {
	private final String name;

	public Logger(String name) {
		this.name = name;
	}

	public void debug(Object message) {
		Log.d(name, String.valueOf(message));
	}

	public void info(Object message) {
		Log.i(name, String.valueOf(message));
	}

	public void warn(Object message) {
		Log.w(name, String.valueOf(message));
	}

	public void error(Object message) {
		Log.e(name, String.valueOf(message));
	}
}
