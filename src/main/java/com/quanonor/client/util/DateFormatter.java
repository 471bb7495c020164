package com.quanonor.client.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期显示格式: relative ("3分钟前") and day-aware ("昨天 10:20") texts for list items.
 */
public class DateFormatter {
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	public static String formatDate(Date date, String pattern) {
		// A new format on each call, so threads share no SimpleDateFormat. It uses the default
		// locale and time zone.
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String formatDate(long time, String pattern) {
		return formatDate(new Date(time), pattern);
	}

	/**
	 * 刚刚 under a minute, then minutes, hours and days ago; a month or more shows the date.
	 */
	public static String formatAgo(Date date) {
		// A time in the future gives a negative diff and shows 刚刚.
		long diff = System.currentTimeMillis() - date.getTime();
		if (diff < MINUTE) {
			return "刚刚";
		} else if (diff < HOUR) {
			// Integer division truncates: 119 seconds shows 1分钟前.
			return (diff / MINUTE) + "分钟前";
		} else if (diff < DAY) {
			return (diff / HOUR) + "小时前";
		} else if (diff < 30 * DAY) {
			return (diff / DAY) + "天前";
		}
		return formatDate(date, "yyyy-MM-dd");
	}

	public static String formatAgo(long time) {
		return formatAgo(new Date(time));
	}

	/**
	 * Today shows the time, yesterday "昨天", this year month and day, else the full date.
	 */
	public static String formatSmart(long time) {
		int days = daysBeforeToday(time);
		if (days == 0) {
			return formatDate(time, "HH:mm");
		} else if (days == 1) {
			return "昨天";
		} else if (sameYear(time)) {
			return formatDate(time, "MM-dd");
		}
		return formatDate(time, "yyyy-MM-dd");
	}

	/**
	 * Like formatSmart, but always with the time, and with the year for any earlier day.
	 */
	public static String formatSmartWithYear(long time) {
		int days = daysBeforeToday(time);
		if (days == 0) {
			return formatDate(time, "HH:mm");
		} else if (days == 1) {
			return "昨天 " + formatDate(time, "HH:mm");
		}
		return formatDate(time, "yyyy-MM-dd HH:mm");
	}

	public static String formatTimestamp(long time) {
		return formatDate(time, "yyyy-MM-dd HH:mm");
	}

	private static int daysBeforeToday(long time) {
		Calendar today = startOfDay(System.currentTimeMillis());
		Calendar day = startOfDay(time);
		// Rounding absorbs daylight saving: 23 or 25 hours between midnights still count as one
		// day. A future day gives a negative count.
		return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) DAY);
	}

	private static boolean sameYear(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		// Years are compared in the default time zone.
		return now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
	}

	private static Calendar startOfDay(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
}
