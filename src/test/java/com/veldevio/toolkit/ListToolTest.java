/*
 * Exercises ListTool's static helpers with JUnit: sorting beans by named fields, joining lists and
 * arrays into text and splitting text back, set-like merging and cleanup, and list–array
 * conversion. Many calls change the list passed in, so each test builds its own mutable list and
 * then asserts on that same list. Sorted beans are read back as names so that one assertEquals
 * checks a whole order.
 */
package com.veldevio.toolkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ListToolTest {

	/**
	 * Copies into an ArrayList because removing from a plain Arrays.asList list throws
	 * UnsupportedOperationException, and several calls here remove items.
	 */
	private static List<String> list(String... items) {
		return new ArrayList<String>(Arrays.asList(items));
	}

	private static List<String> names(List<Bean> beans) {
		List<String> names = new ArrayList<String>();
		for (Bean bean : beans) {
			// A null bean shows as "-" so it can be told apart from a bean whose name is null,
			// which shows as null.
			names.add(bean == null ? "-" : bean.getName());
		}
		return names;
	}

	@Test
	public void sortsBeansByAField() {
		Bean cy = new Bean("Cy", 30), al = new Bean("Al", 40), nameless = new Bean(null, 20);
		List<Bean> beans = new ArrayList<Bean>(Arrays.asList(cy, null, al, nameless));

		// Ages are 30, null bean, 40, 20; ascending gives the null bean, then 20, 30, 40, and
		// descending reverses that exactly, so null elements go last.
		ListTool.sort(beans, true, "age");
		assertEquals(Arrays.asList("-", null, "Cy", "Al"), names(beans));
		ListTool.sort(beans, false, "age");
		assertEquals(Arrays.asList("Al", "Cy", null, "-"), names(beans));

		// A null name sorts before real names, just as the null element does.
		ListTool.sort(beans, true, "name");
		assertEquals(Arrays.asList("-", null, "Al", "Cy"), names(beans));
		// The unknown field "nothing" must not disturb the order, which comes out as a plain
		// descending sort by name.
		ListTool.sort(beans, false, "nothing", "name");
		assertEquals(Arrays.asList("Cy", "Al", null, "-"), names(beans));

		// Each element is its own anonymous subclass of Bean, so age must be found through the
		// superclass; the fixed-size list suffices because sorting keeps its size.
		List<Bean> kinds = Arrays.<Bean>asList(new Bean("Al", 40) {}, new Bean("Cy", 30) {});
		ListTool.sort(kinds, true, "age");
		assertEquals(Arrays.asList("Cy", "Al"), names(kinds));
	}

	@Test
	public void turnsListsAndArraysIntoTextAndBack() {
		List<Bean> beans = Arrays.asList(new Bean("Al", 1), new Bean("Cy", 2));

		assertEquals("Al,Cy", ListTool.listToString(beans, "name", ","));
		assertEquals("a,b,c", ListTool.listToString(list("a", "b", "c"), null, ","));
		assertEquals("", ListTool.listToString(null, null, ","));
		assertEquals("Al;Cy", ListTool.arrayToString(beans.toArray(), "name", ";"));
		// An empty field name joins the items themselves, and the null element becomes empty text
		// between two separators.
		assertEquals("a--c", ListTool.arrayToString(new Object[] { "a", null, "c" }, "", "-"));
		// The separator is a regular expression, hence the escaped bar; trailing empty pieces are
		// dropped.
		assertEquals(list("a", "b"), ListTool.stringToList("a|b||", "\\|"));
		assertTrue(ListTool.stringToList(null, ",").isEmpty());
	}

	@Test
	public void combinesAndCleansLists() {
		List<String> a = list("a", "b", null, "c", "b");
		// Only items also in the second list stay, in their order and with duplicates; null and
		// "a" go.
		ListTool.intersection(a, list("b", "c", "d"));
		assertEquals(list("b", "c", "b"), a);

		List<String> union = list("a", "b");
		ListTool.outersection(union, list("b", "c", "c"));
		assertEquals(list("a", "b", "c"), union);
		List<String> lb = list("x");
		assertSame(lb, ListTool.linkList(null, lb, true));
		assertEquals(list("x", "x"), ListTool.linkList(list("x"), lb, false));

		assertTrue(ListTool.isItemExist(list("a"), "a"));
		// A null item is reported as absent even though the list holds one.
		assertFalse(ListTool.isItemExist(list("a", null), null));

		List<String> items = list("a", "b", "a", "c", "a");
		// Only the first match is removed.
		ListTool.removeListItem(items, "a");
		assertEquals(list("b", "a", "c", "a"), items);
		items = list("a", "b", "a", "c", "a");
		ListTool.removeSameItem(items);
		assertEquals(list("a", "b", "c"), items);

		// With false an item already present is skipped; with true it is appended again.
		ListTool.addItem(items, "a", false);
		assertEquals(list("a", "b", "c"), items);
		ListTool.addItem(items, "a", true);
		assertEquals(list("a", "b", "c", "a"), items);

		assertEquals(list("p", "q"), ListTool.<String>array2List(new Object[] { "p", "q" }));
		String[] array = ListTool.list2Array(list("p", "q"), String.class);
		assertArrayEquals(new String[] { "p", "q" }, array);
	}

	@Test(expected = IllegalArgumentException.class)
	public void addItemNeedsAList() {
		ListTool.addItem(null, "a", true);
	}
}
