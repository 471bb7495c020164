package com.quanonor.client.util;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class StringUtils2 {

	public static boolean isNotEmpty(String text) {
		return text != null && text.length() > 0;
	}

	/**
	 * True when the text holds at least one non-whitespace character.
	 */
	public static boolean hasText(String text) {
		return text != null && text.trim().length() > 0;
	}

	public static String[] split(String text, String separator) {
		// The separator is literal ("." splits on dots); trailing empty parts are dropped, and
		// null text throws.
		return text.split(Pattern.quote(separator));
	}

	/**
	 * At most two decimals, no trailing zeros: 120.0 gives "120", 85.50 gives "85.5".
	 */
	public static String format(double value) {
		// Rounds half-even and uses the default locale's decimal sign.
		return new DecimalFormat("0.##").format(value);
	}
}
