/*
 * Static helpers for local files: reading parts of path strings (name, extension, directory,
 * parent, path below a root), checking and creating paths, and copying bytes or text between files
 * and streams. getFileName and getDirectory first turn '\' into '/' and never touch the disk,
 * while the File-based helpers ask the file system. getSubPath builds on getParentPath and
 * StringTool.removeBeginPart, and copyFile creates a missing target through createNewFile before
 * streaming into it. Text is read and written with the platform default charset.
 */
package com.veldevio.toolkit;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * 文件处理工具类.
 */
public class FileTool {

	public static final String UTF_8 = "UTF-8";

	/**
	 * 创建目录（包括父目录）.
	 * 
	 * @param filePath
	 *            目录路径
	 * @return 是否创建成功
	 */
	public static boolean createDirectory(String filePath) {
		boolean isDone = false;
		File file = new File(filePath);
		// An existing path returns false untouched, directory or not; mkdirs also creates missing
		// parents and returns false if it cannot create them all.
		if (!file.exists()) {
			isDone = file.mkdirs();
		}
		return isDone;
	}

	/**
	 * 创建新文件.
	 * 
	 * @param f
	 *            待创建的文件对象
	 */
	public static boolean createNewFile(File f) {
		try {
			// Returns false when the file already exists; an IOException, for example from a
			// missing parent directory, becomes an unchecked exception naming the file.
			return f.createNewFile();
		} catch (IOException e) {
			throw new RuntimeException("create file [" + f + "] failed!", e);
		}
	}

	/**
	 * 校验路径是否存在，并将其转换为本地路径字符串.
	 * 
	 * @param path
	 *            路径字符串
	 */
	public static String assertPathExistAnd2NativeForm(String path) {
		if (path == null) {
			throw new IllegalArgumentException("path is null!");
		}
		File f = new File(path);
		if (f.exists()) {
			// Relative paths resolve against the working directory; the result is absolute but not
			// canonical, so '..' segments stay.
			return f.getAbsolutePath();
		} else {
			throw new IllegalArgumentException("the path [" + path + "] not exist!");
		}
	}

	/**
	 * 从文件路径字符串中获取文件名称.
	 * 
	 * @param filepath
	 *            文件的路径字符串
	 * @return filepath 文件的路径字符串的文件名称
	 */
	public static String getFileName(String filepath) {
		// Example: "dir\sub\a.txt" becomes "dir/sub/a.txt", the last '/' is at 7 and "a.txt" is
		// returned; a path ending in a separator gives "".
		String fileName = filepath.replaceAll("\\\\", "/");
		fileName = fileName.replaceAll("//", "/");
		int pos = fileName.lastIndexOf("/");
		if (pos > -1)
			fileName = fileName.substring(pos + 1);
		return fileName;
	}

	/**
	 * 从指定的File对象中获取文件扩展名.
	 * 
	 * @param f
	 *            指定文件
	 */
	public static String getFileExtension(File f) {
		if (f == null) {
			throw new NullPointerException("the file object is null!");
		}
		String filename = f.getName();
		// Only the last segment of the name is searched, so "archive.tar.gz" gives "gz", ".bashrc"
		// gives "bashrc" and "a." gives "".
		int lastDotPosition = filename.lastIndexOf('.');
		if (lastDotPosition == -1) {
			// no ext name
			return null;
		} else {
			return filename.substring(lastDotPosition + 1);
		}
	}

	/**
	 * 从指定的完整文件名（带路径）文件名中中获取文件扩展名.
	 * 
	 * @param fileName
	 *            指定文件(带路径)
	 */
	public static String getFileExtension(String fileName) {
		if (fileName == null || "".equals(fileName.trim())) {
			throw new NullPointerException("the fileName is null!");
		}
		// The whole string is searched, so a dot in a directory counts: "/opt/v1.2/readme" gives
		// "2/readme".
		int lastDotPosition = fileName.lastIndexOf('.');
		if (lastDotPosition == -1) {
			// no ext name
			return null;
		} else {
			return fileName.substring(lastDotPosition + 1);
		}
	}

	/**
	 * 从指定的文件名称(不带路径)中获取不含扩展名的文件名称.
	 * 
	 * @param fileName
	 *            待处理的不含路径的文件名
	 */
	public static String getFileNameWithoutExt(String fileName) {
		if (fileName == null || "".equals(fileName.trim())) {
			throw new NullPointerException("the fileName is null!");
		}
		// A name without a dot gives null rather than itself; "a.b.c" gives "a.b" and ".hidden"
		// gives "".
		int lastDotPosition = fileName.lastIndexOf('.');
		if (lastDotPosition == -1) {
			// no ext name
			return null;
		} else {
			return fileName.substring(0, lastDotPosition);
		}
	}

	/**
	 * Returns the text before the last separator, without a trailing '/'; null or "" is returned
	 * as given. Example: "a\b\c.txt" becomes "a/b/c.txt" and gives "a/b", while "/c.txt" gives "".
	 */
	public static String getDirectory(String filepath) {
		String dir = filepath;
		if (dir != null && !dir.equals("")) {
			// 路径中的'\'转换为'/'
			if (dir.indexOf("\\") != -1) {
				dir = dir.replaceAll("\\\\", "/");
			}
			// A bare file name has no directory part and gives "".
			dir = dir.substring(0, Math.max(dir.lastIndexOf("/"), 0));
		}
		return dir;
	}

	/**
	 * 获取指定文件的父路径，路径以/结尾.
	 * 
	 * @param f
	 *            指定的文件对象
	 * @return parentPath 文件对象的第一级父路径，以/结尾
	 */
	public static String getParentPath(File f) {
		if (f == null) {
			return null;
		}
		// getParentFile works on the path text, so a relative name with no separator, such as
		// "a.txt", also has no parent and gives null.
		File parentFile = f.getParentFile();
		if (parentFile == null) {// f is "/"
			return null;
		}
		String parentPath = parentFile.getAbsolutePath();
		// The '/' is added even where the platform separator is '\', which is why getSubPath
		// normalises separators afterwards.
		if (!parentPath.endsWith("/")) {
			parentPath += "/";
		}
		return parentPath;
	}

	/**
	 * 获取指定文件相对于指定根路径的相对子路径.
	 * <p>
	 * 示例 : 指定根路径 "/mnt/tomcat/doc/" , 指定某文件:
	 * "/mnt/tomcat/doc/activeui/active/a.txt" ,则获取的相对子路径为 :
	 * "activeui/active/" 假设某文件是根目录 ，则相对路径为 "/" 假设某文件是根目录下一级目录ui，则相对路径为 "ui/"
	 * </p>
	 * 
	 * @param rootPath
	 *            指定的根路径
	 * @param f
	 *            指定文件
	 * @return 文件相对于根路径的相对子路径
	 */
	public static String getSubPath(String rootPath, File f) {
		if (rootPath == null || f == null) {
			return null;
		} else {
			File rootFile = new File(rootPath);
			if (!rootFile.isDirectory()) {
				return null;// 根路径必须是目录型路径
			}
			if (!f.exists()) {
				return null;// 给定文件不存在
			}

			// Example: root "/mnt/tomcat/doc/" and file "/mnt/tomcat/doc/activeui/active/a.txt"
			// give the parent "/mnt/tomcat/doc/activeui/active/", and removing the root leaves
			// "activeui/active/". The parent is absolute, so the root is compared as the caller
			// wrote it.
			String fullPath = getParentPath(f);// 完整的文件父路径
			// 将路径中的/和\全部转换为/
			fullPath = fullPath.replace('\\', '/');
			rootPath = rootPath.replace('\\', '/');
			// 移除属于根路径下的路径部分
			String subPath = StringTool.removeBeginPart(fullPath, rootPath);
			return subPath;
		}
	}

	/**
	 * 从指定的File对象中获取文件扩展名(带点).
	 * 
	 * @param f
	 *            指定文件
	 */
	public static String getFileExtensionWithDot(File f) {
		if (f == null) {
			throw new NullPointerException("the file object is null!");
		}
		String filename = f.getName();
		int lastDotPosition = filename.lastIndexOf('.');
		if (lastDotPosition == -1) {
			// no ext name
			return null;
		} else {
			// The dot is kept: "a.txt" gives ".txt"; no dot gives null.
			return filename.substring(lastDotPosition);
		}
	}

	/**
	 * 复制文件.
	 * 
	 * @param fSrc
	 *            源文件
	 * @param fDst
	 *            目标文件
	 * 
	 * @throws IOException
	 *             当读写文件发生 {@link IOException} 会抛出异常
	 */
	public static void copyFile(File fSrc, File fDst) throws IOException {
		if (fSrc == null || fDst == null) {
			throw new IllegalArgumentException("the file object is null!");
		}
		if (!fSrc.isFile()) {
			throw new IllegalArgumentException("the fSrc [ " + fSrc + " ] is NOT a file!");
		}

		if (!fDst.exists()) {
			// If the parent directory is missing, this throws an unchecked exception before any
			// copying; an existing target is truncated when it is opened below.
			createNewFile(fDst);
		}

		FileInputStream fis = null;
		FileOutputStream fos = null;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;

		final int BUF_SIZE = 4096;// bytes
		int len = 0;
		byte[] buf = new byte[BUF_SIZE];
		try {
			fis = new FileInputStream(fSrc);
			fos = new FileOutputStream(fDst);
			bis = new BufferedInputStream(fis, BUF_SIZE);
			bos = new BufferedOutputStream(fos, BUF_SIZE);

			// Stops once read returns -1 at end of file; each chunk holds up to 4096 bytes.
			while ((len = bis.read(buf)) > 0) {
				bos.write(buf, 0, len);
			}

		} catch (IOException e) {
			throw e;
		} finally {
			// bos is closed first so that its last buffered bytes are flushed into fos; closing
			// fos first would drop them. Closing bos also closes fos, and the later close calls
			// follow that.
			if (bos != null)
				bos.close();
			if (fos != null)
				fos.close();
			if (bis != null)
				bis.close();
			if (fis != null)
				fis.close();
		}

	}

	/**
	 * 将文件内容读取写到指定的输出流.
	 * 
	 * @param file
	 *            待读取的文件，不能为 {@code null} ，否则会抛出异常 {@link IllegalArgumentException}
	 * @param os
	 *            输出流
	 */
	public static void readFileToStream(File file, OutputStream os) throws IOException {
		if (file == null || !file.exists()) {
			// A file that does not exist gets this same message.
			throw new IllegalArgumentException("the file[" + (file == null ? null : file.getAbsolutePath())
					+ "] object is null!");
		}
		if (!file.isFile()) {
			throw new IllegalArgumentException("the file [ " + file.getAbsolutePath() + " ] is NOT a file!");
		}

		FileInputStream fis = null;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;

		final int BUF_SIZE = 4096;// bytes
		int len = 0;
		byte[] buf = new byte[BUF_SIZE];
		try {
			fis = new FileInputStream(file);
			bis = new BufferedInputStream(fis, BUF_SIZE);
			// The caller's stream is wrapped, and closing bos in the finally block also closes os,
			// so os cannot be written after this returns.
			bos = new BufferedOutputStream(os, BUF_SIZE);

			while ((len = bis.read(buf)) > 0) {
				bos.write(buf, 0, len);
			}
			// 重要: 确保缓冲区内容全部写入目标输出流
			bos.flush();
		} catch (IOException e) {
			throw e;
		} finally {
			if (bos != null)
				bos.close();
			if (bis != null)
				bis.close();
			if (fis != null)
				fis.close();
		}
	}

	/**
	 * 文件复制.
	 * 
	 * @param fSrc
	 *            源文件
	 * @param fDst
	 *            目标文件
	 */
	public static void copyFile(String fSrc, String fDst) {
		try {
			copyFile(new File(fSrc), new File(fDst));
		} catch (IOException e) {
			// IOExceptions become unchecked; the argument checks in the File overload throw
			// IllegalArgumentException directly.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 读取文件至字符串.
	 * 
	 * @param file
	 *            待读取文件
	 * @return 读取到的字符串
	 */
	public static String readFromFile(File file) throws IOException {
		InputStream is = new FileInputStream(file);
		try {
			return readFromStream(is);
		} finally {
			// Only the stream opened here is closed; readFromStream leaves closing to its caller.
			is.close();
		}
	}

	/**
	 * 从指定输入流中读取文本内容.
	 * 
	 * @param is
	 *            输入流
	 * @return 文本文件内容
	 */
	public static String readFromStream(InputStream is) throws IOException {
		try {

			// Decodes with the platform default charset and does not close is.
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			StringBuffer sb = new StringBuffer(128);

			line = br.readLine();
			while (line != null) {
				// Each line ending ("\n", "\r" or "\r\n") becomes '\n', and a final '\n' is added
				// even when the input lacks one; an empty stream gives "".
				sb.append(line).append('\n');
				line = br.readLine();
			}

			return sb.toString();

		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * 将字符串内容写入指定文件.
	 * 
	 * @param text
	 *            内容
	 * @param file
	 *            文件对象
	 */
	public static void writeToFile(String text, File file) throws IOException {
		if (file == null || file.isDirectory()) {
			throw new IllegalArgumentException("file [" + file + "] is null or is not a file!");
		}
		// Creates the file or truncates an existing one.
		FileOutputStream fos = new FileOutputStream(file);
		OutputStreamWriter osw = new OutputStreamWriter(fos);
		try {
			osw.write(text);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The writer is closed first so that its buffered, encoded characters reach fos before
			// fos is closed.
			osw.close();
			fos.close();
		}
	}

	/**
	 * 将输入流读入到指定文件.
	 * 
	 * @param ins
	 *            输入流
	 * @param file
	 *            文件
	 */
	public static void inputStreamToFile(InputStream ins, File file) throws Exception {
		// 完成从流到文件的IO操作
		OutputStream os = new FileOutputStream(file);
		int bytesRead = 0;
		byte[] buffer = new byte[8192];
		try {
			// Copies in 8192-byte chunks until read returns -1.
			while ((bytesRead = ins.read(buffer, 0, 8192)) != -1) {
				os.write(buffer, 0, bytesRead);
			}
		} finally {
			os.close();
		}

		// ins is closed only after a successful copy; if reading or writing fails, it stays open
		// for the caller.
		ins.close();
	}

}
