/*
 * Checks FileTool's path-string helpers and its file reading, writing and copying against a
 * temporary folder. It also provides isOpen, which ExcelToolTest uses to confirm a reader released
 * its file.
 */
package com.veldevio.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileToolTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Whether this process holds the file open, as /proc/self/fd tells. */
	static boolean isOpen(File file) throws IOException {
		for (File fd : new File("/proc/self/fd").listFiles()) {
			if (fd.getCanonicalFile().equals(file.getCanonicalFile())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void splitsNamesAndExtensions() {
		assertEquals("a.txt", FileTool.getFileName("C:\\dir\\a.txt"));
		assertEquals("gz", FileTool.getFileExtension("/d/a.tar.gz"));
		assertEquals("png", FileTool.getFileExtension(new File("a.png")));
		assertEquals(".png", FileTool.getFileExtensionWithDot(new File("a.png")));
		// A name without a dot has no extension, and for getFileNameWithoutExt it gives null
		// rather than the name itself.
		assertNull(FileTool.getFileExtension(new File("readme")));
		assertEquals("a.tar", FileTool.getFileNameWithoutExt("a.tar.gz"));
		assertNull(FileTool.getFileNameWithoutExt("readme"));
		// Backslashes come back as forward slashes, and a bare name has the empty string as its
		// folder.
		assertEquals("C:/dir", FileTool.getDirectory("C:\\dir\\a.txt"));
		assertEquals("", FileTool.getDirectory("a.txt"));
	}

	@Test(expected = NullPointerException.class)
	public void blankFileNameHasNoExtension() {
		FileTool.getFileExtension(" ");
	}

	@Test
	public void copiesReadsAndWritesFiles() throws Exception {
		File dir = new File(tmp.getRoot(), "x/y");
		assertTrue(FileTool.createDirectory(dir.getPath()));
		// The second call finds the folder present and reports false.
		assertFalse(FileTool.createDirectory(dir.getPath()));
		assertEquals(dir.getAbsolutePath(), FileTool.assertPathExistAnd2NativeForm(dir.getPath()));

		File text = new File(dir, "a.txt");
		FileTool.writeToFile("one\r\ntwo", text);
		// Reading goes line by line, so the CRLF becomes \n and a \n is added after the last line;
		// readFileToStream below copies the raw bytes instead.
		assertEquals("one\ntwo\n", FileTool.readFromFile(text));
		assertFalse(isOpen(text));

		File copy = new File(tmp.getRoot(), "copy.txt");
		FileTool.copyFile(text.getPath(), copy.getPath());
		assertEquals("one\ntwo\n", FileTool.readFromFile(copy));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		FileTool.readFileToStream(text, out);
		assertEquals("one\r\ntwo", out.toString());

		File fromStream = new File(tmp.getRoot(), "stream.bin");
		FileTool.inputStreamToFile(new ByteArrayInputStream(new byte[] { 1, 2, 3 }), fromStream);
		assertEquals(3, fromStream.length());

		// Gives the file's folder relative to the base path, with a trailing slash; a base that is
		// the file itself gives null.
		assertEquals("x/y/", FileTool.getSubPath(tmp.getRoot().getAbsolutePath() + "/", text));
		assertNull(FileTool.getSubPath(text.getPath(), text));
	}

	@Test
	public void refusesMissingPathsAndFolders() throws IOException {
		File missing = new File(tmp.getRoot(), "missing");
		try {
			FileTool.assertPathExistAnd2NativeForm(missing.getPath());
			throw new AssertionError("a missing path passed");
		} catch (IllegalArgumentException expected) {
		}
		try {
			FileTool.copyFile(tmp.getRoot(), missing);
			throw new AssertionError("a folder was copied");
		} catch (IllegalArgumentException expected) {
		}
		try {
			FileTool.writeToFile("x", tmp.getRoot());
			throw new AssertionError("a folder was written");
		} catch (IllegalArgumentException expected) {
		}
	}
}
