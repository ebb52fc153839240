/*
 * Declares an empty UrlTool class with no members.
 */
package com.veldevio.toolkit;

public class UrlTool {
}
