/*
 * Precondition checks that throw RuntimeException with the given message when a value is null,
 * text is empty or a condition is false.
 */
package com.quanonor.client.util;

/**
 * 断言工具类.
 * 
 */
public class AssertUtils {

	public static void requireNonNull(Object obj) {
		// The default message is appended to the prefix, giving "Object must be not null : Object
		// must be not null."
		requireNonNull(obj, "Object must be not null.");
	}

	public static void requireNonNull(Object obj, String message) {
		if (obj == null) {
			throw new RuntimeException("Object must be not null : " + message);
		}
	}

	public static void requireHasText(String text, String message) {
		// What counts as text is decided by StringUtils2.hasText.
		if (!StringUtils2.hasText(text)) {
			throw new RuntimeException(message);
		}
	}

	public static void requireTrue(boolean value, String message) {
		if (value == false) {
			throw new RuntimeException(message);
		}
	}

}
