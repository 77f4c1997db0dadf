/*
 * Formats epoch milliseconds and Date values as text using SimpleDateFormat patterns. Two shared
 * formatters are built once, one for full timestamps and one for plain dates. The time helpers go
 * through formatTime, which wraps the millisecond value in a Date. formatDate and createFormat
 * instead build a new formatter on each call from a pattern the caller supplies.
 */
package com.solvitro.groupon.core.publish;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 处理时间相关的工具类
 */
public final class DateUtils {

	private DateUtils() {
		// Throwing here makes even a reflective call to the constructor fail, so the class stays a
		// holder of static members only.
		throw new AssertionError();
	}

	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private static String formatTime(long timeMillis, SimpleDateFormat f) {
		return f.format(new Date(timeMillis));
	}
	/**
	 * <p>
	 * 按指定格式格式化日期
	 * </p>
	 * @param formatStr
	 * @return
	 */
	private static String formatDate(Date date, String formatStr) {
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
		return sdf.format(date);
	}
	private static final DateFormat createFormat(String format) {
		return new SimpleDateFormat(format);
	}
	private static String formatDateTime(long timeMillis) {
		return formatTime(timeMillis, dateTimeFormat);
	}
	private static long currentTimeMillis() {
		return System.currentTimeMillis();
	}
	private static String nowDateTime() {
		// Reads the clock once, so the text reflects the moment of the call, formatted in the
		// default time zone.
		return formatTime(currentTimeMillis(), dateTimeFormat);
	}
	private static String nowFormatted(SimpleDateFormat f) {
		long ts = currentTimeMillis();
		return formatTime(ts, f);
	}

}
