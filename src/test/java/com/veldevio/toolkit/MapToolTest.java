/*
 * Checks that MapTool turns maps into "key=value" text and back, and copies maps onto beans and
 * beans into maps. Text written with ";" ends with the separator, and a null separator falls back
 * to a newline. Parsing keeps values as strings and drops malformed pairs.
 */
package com.veldevio.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class MapToolTest {

	@Test
	public void mapsGoToTextAndBack() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("a", 68);
		map.put("b", "x");
		String text = MapTool.convertMapToString(map, ";");
		assertEquals("a=68;b=x;", text);

		Map<String, String> expected = new HashMap<String, String>();
		expected.put("a", "68");
		expected.put("b", "x");
		// Only a and b survive; "c=d=e" and the empty value in "f=" are both dropped.
		assertEquals(expected, MapTool.convertStringToMap(text + "c=d=e;f=", ";"));
		assertEquals("a=68\n", MapTool.convertMapToString(Collections.<String, Object>singletonMap("a", 68), null));
		assertNull(MapTool.convertStringToMap("", null));
	}

	@Test
	public void appliesMapsToBeansAndBeansToMaps() {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("name", "Al");
		values.put("age", "12");
		values.put("born", "2024-01-02");
		values.put("unknown", 1);

		// Plain apply leaves age at 3 because the text "12" is not converted to int, while
		// autoApply below converts both numbers and "yyyy-MM-dd" dates; the unknown key is
		// ignored.
		Bean plain = MapTool.apply(new Bean("Cy", 3), values);
		assertEquals("Al", plain.getName());
		assertEquals(3, plain.getAge());

		Bean bean = MapTool.autoApply(new Bean(), values);
		assertEquals(12, bean.getAge());
		assertEquals(new GregorianCalendar(2024, 0, 2).getTime(), bean.getBorn());

		Map<String, Object> back = MapTool.object2Map(bean);
		// Keys come back upper-cased, and age comes back as an Integer.
		assertEquals("Al", back.get("NAME"));
		assertEquals(12, back.get("AGE"));
	}
}
