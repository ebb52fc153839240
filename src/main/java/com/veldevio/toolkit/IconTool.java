package com.veldevio.toolkit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Tool to process icons.
 */
public class IconTool {

	/**
	 * Placeholders are filled by computeCssCode; the class name joins the '-'-separated sub path
	 * with the bare file name.
	 */
	private static final String template = ".icon-%relativeForCSSClass%%fileNameWithoutExt% {background-image: url(../../resources/icon/%relativePath%%fileName%) !important;}\n\r";

	/**
	 * Build icon css file. <br>
	 * For example ,if the pram is {@code /mnt/res/icon} and {@code /mnt/res/icon.css}, the
	 * css file content is like:
	 * 
	 * <pre>
	 * .icon-user_detail {background-image: url(../../resources/icon/user_detail.png) !important;}
	 * .icon-user_none {background-image: url(../../resources/icon/user_none.png) !important;}
	 * .icon-user {background-image: url(../../resources/icon/user.png) !important;}
	 * .icon-wf {background-image: url(../../resources/icon/wf.png) !important;}
	 * .icon-wf-default {background-image: url(../../resources/icon/wf/default.png) !important;}
	 * .icon-wf-wf {background-image: url(../../resources/icon/wf/wf.png) !important;}
	 * .icon-wf-finance-invoice {background-image: url(../../resources/icon/wf/finance/invoice.png) !important;}
	 * .icon-wf-finance-income {background-image: url(../../resources/icon/wf/finance/income.png) !important;}
	 * .icon-wf-finance-salary {background-image: url(../../resources/icon/wf/finance/salary.png) !important;}
	 * </pre>
	 * 
	 * @param iconFolderPath icons folder path , for example {@code /mnt/res/icon}
	 * @param cssFileName    css file name ,for example {@code /mnt/res/icon.css}
	 * 
	 */
	public static void buildIconCssFile(String iconFolderPath, String cssFileName) {
		File dir = new File(iconFolderPath);
		List<File> files = computeAllImageFiles(dir);
		StringBuffer sb = new StringBuffer(8192);

		// Rules come out in listFiles order, which the platform does not guarantee to be sorted.
		for (int i = 0; i < files.size(); i++) {
			sb.append(computeCssCode(files.get(i), iconFolderPath));
		}

		File cssFile = new File(cssFileName);
		try {
			FileTool.writeToFile(sb.toString(), cssFile);
		} catch (IOException e) {
			// A write failure is only printed; the caller gets no exception and the CSS file may
			// be missing or partial.
			e.printStackTrace();
		}
	}

	private static String computeCssCode(File file, String iconFolderPath) {
		String result = template;
		// replaceAll treats '$' and '\' in the replacement specially, so file names and paths must
		// not contain them.
		result = result.replaceAll("%fileName%", file.getName());
		result = result.replaceAll("%fileNameWithoutExt%",
				FileTool.getFileNameWithoutExt(file.getName()));
		result = result.replaceAll("%relativePath%",
				FileTool.getSubPath(iconFolderPath, file));
		// The sub path becomes a class prefix, e.g. "wf/finance/" gives "wf-finance-", so
		// "invoice.png" yields ".icon-wf-finance-invoice".
		String relativePathForCSSClass = FileTool.getSubPath(iconFolderPath, file).replace('/', '-');
		result = result.replaceAll("%relativeForCSSClass%", relativePathForCSSClass);
		return result;
	}

	private static List<File> computeAllImageFiles(File dir) {
		List<File> files = new ArrayList<File>();
		File[] dirfiles = dir.listFiles(new SuffixFileFilter(".gif,.png,.jpg"));
		for (int i = 0; i < dirfiles.length; i++) {
			File file = dirfiles[i];
			if (file.isFile()) {
				files.add(file);
			} else if (file.isDirectory()) {
				// Subdirectories are walked depth-first, and their images are appended after the
				// file that precedes them in the listing.
				files.addAll(computeAllImageFiles(file));
			}

		}

		return files;

	}

}
