/*
 * Builds a folder of icons plus one text file, runs IconTool.buildIconCssFile on it, and expects
 * one CSS rule per image. Each class is .icon- plus the relative path without its extension, with
 * slashes turned to dashes.
 */
package com.veldevio.toolkit;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IconToolTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void buildsOneRulePerImage() throws Exception {
		File icons = tmp.newFolder("icon");
		new File(icons, "wf/finance").mkdirs();
		for (String name : new String[] { "user.png", "readme.txt", "wf/default.gif", "wf/finance/invoice.png",
				"wf/finance/income.jpg" }) {
			new File(icons, name).createNewFile();
		}
		File css = new File(tmp.getRoot(), "icon.css");

		IconTool.buildIconCssFile(icons.getAbsolutePath() + "/", css.getPath());

		// Rules are split on the "\n\r" sequence the file uses and then sorted, since File listing
		// order is not specified; readme.txt yields no rule.
		List<String> rules = Arrays.asList(new String(Files.readAllBytes(css.toPath())).split("\n\r"));
		rules.sort(null);
		assertEquals(Arrays.asList(
				".icon-user {background-image: url(../../resources/icon/user.png) !important;}",
				".icon-wf-default {background-image: url(../../resources/icon/wf/default.gif) !important;}",
				".icon-wf-finance-income {background-image: url(../../resources/icon/wf/finance/income.jpg) !important;}",
				".icon-wf-finance-invoice {background-image: url(../../resources/icon/wf/finance/invoice.png) !important;}"),
				rules);
	}
}
