/*
 * Parses and formats dates with SimpleDateFormat patterns, building a fresh formatter on every
 * call so no formatter instance is shared between threads; a parse failure comes back as null
 * rather than an exception.
 */
package com.veldevio.toolkit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期处理工具类.
 */
public class DateTool {

	public static final String FORMAT_DATE = "yyyy-MM-dd";

	public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 按指定格式解析日期字符串.
	 * 
	 * @return the date, or null when the text does not parse
	 */
	public static Date parseDate(String text, String format) {
		try {
			return new SimpleDateFormat(format).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 按指定格式输出日期字符串; a null format means FORMAT_DATETIME.
	 */
	public static String formatDate(Date date, String format) {
		return new SimpleDateFormat(format != null ? format : FORMAT_DATETIME).format(date);
	}
}
