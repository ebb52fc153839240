/*
 * Checks for emptiness, counting null as empty, and removes a prefix once, so
 * removeBeginPart("a/b/c", "a/") gives "b/c".
 */
package com.veldevio.toolkit;

/**
 * 字符串处理工具类.
 */
public class StringTool {

	/**
	 * @return true for null and ""
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 移除字符串开头的指定部分; str itself comes back where it does not start with part.
	 */
	public static String removeBeginPart(String str, String part) {
		if (str.startsWith(part)) {
			return str.substring(part.length());
		}
		return str;
	}
}
