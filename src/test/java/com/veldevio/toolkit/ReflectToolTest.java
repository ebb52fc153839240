/*
 * Checks ReflectTool's helpers: reading and writing fields of beans and maps by name, finding and
 * invoking methods, describing fields, copying properties and creating instances from class names.
 * Lookups that fail are expected to give null rather than throw, and several assertions rely on
 * this. Two nested classes supply a subclass with no fields of its own and a class whose accessor
 * names hold an underscore.
 */
package com.veldevio.toolkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ReflectToolTest {

	/**
	 * Declares nothing, so field lookups on it must search the superclass Bean.
	 */
	static class SubBean extends Bean {
	}

	/**
	 * The underscore appears only in the accessor names, not in the fields; copyObject is expected
	 * to copy the two F_ properties and leave note as dest had it.
	 */
	static class Order {
		private String fName;
		private int fBudget;
		private String note;

		public String getF_name() {
			return fName;
		}

		public void setF_name(String fName) {
			this.fName = fName;
		}

		public int getF_budget() {
			return fBudget;
		}

		public void setF_budget(int fBudget) {
			this.fBudget = fBudget;
		}

		public String getNote() {
			return note;
		}

		public void setNote(String note) {
			this.note = note;
		}
	}

	@Test
	public void readsAndWritesBeansAndMaps() {
		Bean bean = new Bean();
		ReflectTool.setFieldValue(bean, "name", "Al");
		ReflectTool.setFieldValue(bean, "age", 7);

		assertEquals("Al", ReflectTool.getFieldValue(bean, "name"));
		assertEquals(Integer.valueOf(7), ReflectTool.readFieldValue(bean, "age"));
		// A null field value is returned as the text "null", not as null.
		assertEquals("null", ReflectTool.getFieldStringValue(bean, "born"));
		// For a Map the name is used as a key.
		assertEquals("v", ReflectTool.getFieldValue(Collections.singletonMap("k", "v"), "k"));
		assertTrue(ReflectTool.isFieldExist(Bean.class, "name"));
		assertFalse(ReflectTool.isFieldExist(Bean.class, "nothing"));
	}

	@Test
	public void findsAndInvokesMethods() throws Exception {
		// With parameter types the exact overload is expected; without them any method of that
		// name may come back, which is why the overloaded valueOf is checked only by name.
		assertEquals(String.class.getMethod("substring", int.class),
				ReflectTool.getMethodByName(String.class, "substring", int.class));
		assertEquals(String.class.getMethod("length"), ReflectTool.getMethodByName(String.class, "length"));
		Method valueOf = ReflectTool.getMethodByName(String.class, "valueOf");
		assertEquals("valueOf", valueOf.getName());
		assertNull(ReflectTool.getMethodByName(String.class, "nothing"));
		// A known name with parameter types that match no overload gives null.
		assertNull(ReflectTool.getMethodByName(String.class, "substring", Bean.class));

		assertEquals("bc", ReflectTool.invokeIt("abc", "substring", int.class, 1));
		// A null parameter type stands for a method without arguments.
		assertEquals("ABC", ReflectTool.invokeIt("abc", "toUpperCase", null));
		// charAt(9) on a three-character string fails inside the call, and invokeIt is expected to
		// return null instead of throwing.
		assertNull(ReflectTool.invokeIt("abc", "charAt", int.class, 9));
	}

	@Test
	public void describesFields() throws Exception {
		assertEquals(int.class, ReflectTool.getFieldType(Bean.class, "age"));
		assertNull(ReflectTool.getFieldType(Bean.class, "nothing"));
		assertEquals(Bean.class, ReflectTool.getField(SubBean.class, "name").getDeclaringClass());
		assertNull(ReflectTool.getField(SubBean.class, "nothing"));

		// The field order is not fixed, so the names are sorted before comparing; a null prefix
		// returns every data field of Bean.
		String[] fields = ReflectTool.getDataFields(new Bean(), null);
		Arrays.sort(fields);
		assertArrayEquals(new String[] { "active", "age", "born", "extra", "name", "score", "tags" }, fields);
		// The second argument keeps only fields whose names start with it; "z" matches none and
		// gives an empty array.
		assertArrayEquals(new String[] { "active", "age" }, ReflectTool.getDataFields(new Bean(), "a"));
		assertEquals(0, ReflectTool.getDataFields(new Bean(), "z").length);
	}

	@Test
	public void copiesOnlyFProperties() {
		Order src = new Order();
		src.setF_name("n");
		src.setF_budget(9);
		src.setNote("src");
		Order dest = new Order();
		dest.setNote("dest");

		ReflectTool.copyObject(src, dest);
		assertEquals("n", dest.getF_name());
		assertEquals(9, dest.getF_budget());
		assertEquals("dest", dest.getNote());
	}

	@Test
	public void createsInstancesByName() {
		assertEquals(Bean.class, ReflectTool.newInstance(Bean.class.getName()).getClass());
		// An unknown class name gives null instead of an exception.
		assertNull(ReflectTool.newInstance("com.veldevio.toolkit.NoSuchClass"));
	}
}
