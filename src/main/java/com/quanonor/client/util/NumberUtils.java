/*
 * Numeric helpers for rounding to a scale, lenient conversion of strings or boxed values to
 * primitives with a default, and a decimal-places check on text.
 */
package com.quanonor.client.util;

import java.math.BigDecimal;

public class NumberUtils {
	public static double roundDouble(int precision, double d) {
		// new BigDecimal(d) keeps the exact binary value, so 0.35, stored just below, rounds to
		// 0.3 at precision 1, while an exact tie such as 0.25 goes to the even 0.2.
		BigDecimal b = new BigDecimal(d);
		b = b.setScale(precision, BigDecimal.ROUND_HALF_EVEN);
		return b.doubleValue();
	}

	public static double toDouble(Object obj, double defaultValue) {
		double value = defaultValue;
		try {
			if (obj != null) {
				if (obj instanceof String) {
					value = Double.valueOf((String) obj);
				} else {
					// Besides a String, only a Double is accepted; an Integer or unparsable text
					// throws, the exception is swallowed, and the default is returned.
					value = (Double) obj;
				}
			}
		} catch (Exception e) {
		}

		return value;
	}

	public static int toInt(Object obj) {
		return toInt(obj, 0);
	}

	public static int toInt(Object obj, int defaultValue) {
		int value = defaultValue;
		try {
			if (obj != null) {
				if (obj instanceof String) {
					value = Integer.valueOf((String) obj);
				} else {
					value = (Integer) obj;
				}
			}
		} catch (Exception e) {
		}

		return value;
	}

	public static long toLong(Object obj, long defaultValue) {
		long value = defaultValue;
		try {
			if (obj != null) {
				if (obj instanceof String) {
					value = Long.valueOf((String) obj);
				} else {
					value = (Long) obj;
				}
			}
		} catch (Exception e) {
		}

		return value;
	}

	public static boolean isDecimalWithinScale(String numberText,
			int allowedScale) {
		boolean isDecimalWithinScale = true;

		int dotIndex = numberText.indexOf('.');
		// Counts the digits after the first dot; "12.345" with scale 2 gives "345", three digits,
		// so the result is false, and text without a dot passes.
		if (dotIndex > 0) {
			String decimalPart = numberText.substring(dotIndex + 1,
					numberText.length());
			if (decimalPart.length() > allowedScale) {
				isDecimalWithinScale = false;
			}
		}

		return isDecimalWithinScale;
	}

}
