/*
 * Non-instantiable helper that builds log tags by delegating to ClientLog.tagFor.
 */
package com.quanonor.client.http;

public final class LogTags {
	private LogTags() {
		// Cannot be instantiated
	}

	public static String tagOf(Class clazz) {
		return ClientLog.tagFor(clazz);
	}
}
