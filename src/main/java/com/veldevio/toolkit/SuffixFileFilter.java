/*
 * FileFilter that keeps every directory, so a recursive walk can still descend, and keeps each
 * file whose name ends with one of the comma-separated suffixes.
 */
package com.veldevio.toolkit;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts every directory and each file whose name ends in one of the given suffixes.
 */
public class SuffixFileFilter implements FileFilter {

	private String[] suffixes;

	/**
	 * @param suffixes comma-separated suffixes, for example {@code ".gif,.png,.jpg"}
	 */
	public SuffixFileFilter(String suffixes) {
		// The split does no trimming and endsWith is case-sensitive, so ".gif, .png" keeps the
		// space before ".png" and ".PNG" does not match.
		this.suffixes = suffixes.split(",");
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		for (String suffix : suffixes) {
			if (file.getName().endsWith(suffix)) {
				return true;
			}
		}
		return false;
	}
}
