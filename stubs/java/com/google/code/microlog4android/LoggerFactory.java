/*
 * A replacement for microlog4android's com.google.code.microlog4android.LoggerFactory (not served): it hands
 * out Loggers that hand on to android.util.Log.
 */
package com.google.code.microlog4android;

public class LoggerFactory {

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(clazz.getName());
	}
}
