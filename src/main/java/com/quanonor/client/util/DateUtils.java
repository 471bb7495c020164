package com.quanonor.client.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	/**
	 * Midnight of the given day; month counts from 1.
	 */
	public static Date getDate(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// clear zeroes the time of day, including milliseconds.
		c.clear();
		// The calendar is lenient, so month 13 becomes January of the next year.
		c.set(year, month - 1, day);
		return c.getTime();
	}
}
