/*
 * Checks JsonObjectTool's conversions between beans, lists, maps, JSON text and files. Beans go
 * through Bean's getters and setters, and dates travel as "yyyy-MM-dd HH:mm:ss" text. Gson's
 * JsonObject equality ignores member order, so expected objects are written as plain JSON strings.
 */
package com.veldevio.toolkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsonObjectToolTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final Date BORN = new GregorianCalendar(2024, 0, 2, 3, 4, 5).getTime();

	private static final String BEAN_JSON = "{\"active\":true,\"age\":7,\"born\":\"2024-01-02 03:04:05\","
			+ "\"extra\":{\"k\":[1]},\"name\":\"Al\",\"score\":1.5,\"tags\":[\"a\",null,\"b\"]}";

	@Test
	public void beansGoToJsonAndBack() {
		Bean bean = new Bean("Al", 7);
		bean.setScore(1.5);
		bean.setActive(true);
		bean.setBorn(BORN);
		bean.setTags(new String[] { "a", null, "b" });
		bean.setExtra(JsonObjectTool.string2JsonObject("{\"k\":[1]}"));

		// Every getter becomes a key; the Date becomes its formatted text and the JsonObject is
		// nested as is.
		JsonObject json = JsonObjectTool.object2JsonObject(bean);
		assertEquals(JsonObjectTool.string2JsonObject(BEAN_JSON), json);

		Bean back = JsonObjectTool.jsonObject2Object(json, Bean.class);
		assertEquals("Al", back.getName());
		assertEquals(7, back.getAge());
		assertEquals(1.5, back.getScore(), 0);
		assertTrue(back.getActive());
		assertEquals(BORN, back.getBorn());
		assertArrayEquals(bean.getTags(), back.getTags());
		assertEquals(bean.getExtra(), back.getExtra());
	}

	@Test
	public void textValuesFollowTheGetterType() {
		Bean bean = new Bean("Cy", 3);
		bean.setBorn(BORN);
		// Values go into an existing bean and are converted to each setter's type: "true" to
		// boolean, "2.5" to double, "" to a null Date, and 3.7 truncated to 3.
		JsonObjectTool.jsonObject2Object(JsonObjectTool.string2JsonObject(
				"{\"active\":\"true\",\"score\":\"2.5\",\"born\":\"\",\"name\":\"Al\",\"age\":3.7}"), bean);

		assertTrue(bean.getActive());
		assertEquals(2.5, bean.getScore(), 0);
		assertNull(bean.getBorn());
		assertEquals("Al", bean.getName());
		assertEquals(3, bean.getAge());
		// Numeric text works for the int as well: "5" sets 5.
		JsonObjectTool.jsonObject2Object(JsonObjectTool.string2JsonObject("{\"age\":\"5\"}"), bean);
		assertEquals(5, bean.getAge());
	}

	@Test
	public void listsOfBeansGoToJsonAndBack() {
		JsonArray array = JsonObjectTool.objectList2JsonArray(Arrays.asList(new Bean("Al", 1), null, new Bean("Cy", 2)));
		// The null list element is dropped, leaving 2 entries.
		assertEquals(2, array.size());

		List<Bean> beans = JsonObjectTool.jsonArray2ObjectListT(array, Bean.class);
		assertEquals("Cy", beans.get(1).getName());
		assertEquals(2, beans.get(1).getAge());
		assertEquals(1, JsonObjectTool.jsonArray2ObjectList(array, Bean.class).get(0).getAge());
		// Plain element types work too; the null string is dropped and JSON numbers become Long.
		assertEquals(Arrays.asList("x", "y"),
				JsonObjectTool.jsonArray2ObjectList(JsonObjectTool.string2JsonArray("[\"x\",null,\"y\"]"), String.class));
		assertEquals(Arrays.asList(1L, 2L), JsonObjectTool.jsonArray2ObjectList(JsonObjectTool.string2JsonArray("[1,2]"), Long.class));
	}

	@Test
	public void mapsGoToJsonAndBack() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("n", 3.0);
		map.put("s", "x");
		map.put("z", null);
		map.put("d", BORN);
		map.put("o", JsonObjectTool.string2JsonObject("{\"k\":1}"));
		map.put("b", true);

		JsonObject json = JsonObjectTool.convertToJsonObject(map);
		// 3.0 stays a number, null stays JSON null, the Date becomes text, and the Boolean becomes
		// the string "true" rather than a JSON boolean.
		assertEquals(JsonObjectTool.string2JsonObject(
				"{\"n\":3,\"s\":\"x\",\"z\":null,\"d\":\"2024-01-02 03:04:05\",\"o\":{\"k\":1},\"b\":\"true\"}"), json);

		Map<String, Object> back = JsonObjectTool.convertToMap(json);
		assertEquals(3, ((Number) back.get("n")).intValue());
		assertEquals("2024-01-02 03:04:05", back.get("d"));
		assertTrue(back.containsKey("z"));
		// convertToMap leaves out the nested object "o" but keeps the null "z", so 5 of the 6
		// entries return and the date stays text.
		assertFalse(back.containsKey("o"));
		assertEquals(5, back.size());

		Locale locale = Locale.getDefault();
		// The German number format uses a decimal comma, yet 1.5 must still come back as 1.5; the
		// default locale is restored in finally so later tests are unaffected.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(1.5, JsonObjectTool.convertToJsonObject(Collections.singletonMap("n", 1.5)).get("n").getAsDouble(), 0);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void appliesOneObjectToAnother() {
		JsonObject src = JsonObjectTool.string2JsonObject("{\"a\":2,\"b\":3}");
		JsonObject kept = JsonObjectTool.string2JsonObject("{\"a\":1}");
		// applyIfJson only adds keys the target lacks, so a keeps 1 and b arrives; applyJson
		// overwrites and leaves the target equal to src.
		JsonObjectTool.applyIfJson(kept, src);
		assertEquals(JsonObjectTool.string2JsonObject("{\"a\":1,\"b\":3}"), kept);

		JsonObject replaced = JsonObjectTool.string2JsonObject("{\"a\":1}");
		JsonObjectTool.applyJson(replaced, src);
		assertEquals(src, replaced);
	}

	@Test
	public void formatsWithTabsAndLeavesNullsOut() {
		// Members and elements go one per line with tab indentation, a nested object or array
		// opens on its own line below its key, and empty ones stay as {} and [].
		assertEquals("{\n\t\"a\":1,\n\t\"o\":\n\t{\n\t\t\"s\":\"x\"\n\t},\n\t\"l\":\n\t[\n\t\t1,\n\t\t[],\n\t\t{}\n\t]\n}",
				JsonObjectTool.format("{\"a\":1,\"n\":null,\"o\":{\"s\":\"x\"},\"l\":[1,[],{}]}"));
		// Null members of an object are dropped, leaving "{\n}", while a null array element is
		// printed.
		assertEquals("{\n}", JsonObjectTool.format("{\"n\":null}"));
		assertEquals("[\n\t2\n]", JsonObjectTool.format("[2]"));
		assertEquals("[\n\tnull\n]", JsonObjectTool.format("[null]"));
	}

	@Test
	public void keepsJsonInFiles() throws Exception {
		String path = new File(tmp.getRoot(), "a.json").getPath();
		JsonObject json = JsonObjectTool.string2JsonObject("{\"a\":\"中\",\"n\":null,\"l\":[1]}");

		assertTrue(JsonObjectTool.writeJsonToFile(path, json));
		// Written files leave out the null member, so it is removed before comparing.
		json.remove("n");
		assertEquals(json, JsonObjectTool.readJsonFormFile(path));

		char[] pad = new char[1013];
		Arrays.fill(pad, 'p');
		JsonObject whole = new JsonObject();
		whole.addProperty("k", new String(pad));
		assertTrue(JsonObjectTool.writeJsonToFile(path, whole));
		// The padding is sized so the written file is exactly 1024 bytes, and it must still read
		// back whole.
		assertEquals(1024, Files.size(new File(path).toPath()));
		assertEquals(whole, JsonObjectTool.readJsonFormFile(path));

		// A missing file reads as null, and an empty path makes the write return false instead of
		// throwing.
		assertNull(JsonObjectTool.readJsonFormFile(new File(tmp.getRoot(), "missing.json").getPath()));
		assertFalse(JsonObjectTool.writeJsonToFile("", json));
	}
}
