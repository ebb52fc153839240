/*
 * Checks that Element builds HTML trees. The output puts tag names in upper case and attribute
 * values in single quotes, gathers styles into one style attribute, writes single attributes bare,
 * and emits raw HTML before the children. Attributes and styles can be merged from a JsonObject,
 * and children can be added, looked up by index and removed.
 */
package com.veldevio.toolkit.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;

import org.junit.Test;

public class ElementTest {

	@Test
	public void rendersATree() {
		Element div = new Element("div");
		div.appendAttribute("id", "a");
		div.appendStyle("color", "red");
		div.appendSingleAttribute("checked");
		div.setHtml("<b>hi</b>");
		// A child that is not closeable is written without an end tag, and the child with
		// stopOutput set does not appear in the output at all.
		div.addChild("br").setCloseable(false);
		div.addChild("span", "x").appendAttribute("class", "c");
		div.addChild("p", "hidden").setStopOutput(true);

		assertEquals("<DIV id='a' style='color:red;' checked><b>hi</b><BR><SPAN class='c'>x</SPAN></DIV>",
				div.toString());
	}

	@Test
	public void appliesAndRemovesAttributesStylesAndChildren() {
		Element td = new Element("td");
		td.appendAttribute("id", "old");
		td.appendStyle("color", "red");
		JsonObject json = new JsonObject();
		json.addProperty("id", "new");
		json.addProperty("color", "blue");

		// Every JSON property is taken as both an attribute and a style, whatever its name; with
		// false, keys already present keep their values and only new keys are added, while true
		// overwrites them.
		td.applyAttributes(json, false);
		td.applyStyles(json, false);
		assertEquals("old", td.getAttribute("id"));
		assertEquals("blue", td.getAttribute("color"));
		assertEquals("red", td.getStyle("color"));
		assertEquals("new", td.getStyle("id"));
		td.applyAttributes(json, true);
		td.applyStyles(json, true);
		assertEquals("new", td.getAttribute("id"));
		assertEquals("blue", td.getStyle("color"));

		td.removeAttribute("color");
		td.removeStyle("id");
		assertEquals("<TD id='new' style='color:blue;'></TD>", td.toString());

		Element first = td.addChild("i");
		Element second = td.addChild("b");
		// An index past the last child gives null.
		assertEquals(second, td.getItem(1));
		assertNull(td.getItem(2));
		// Removing a child clears its parent and moves later children down one index.
		td.removeChild(first);
		assertNull(first.getParent());
		assertEquals(1, td.getItemCount());
		assertEquals(second, td.getItem(0));
	}
}
