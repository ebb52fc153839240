/*
 * Checks the Gson serializers and deserializers for JsonObject and JsonArray by sending an object
 * that holds both kinds of tree through Gson and back. The output must match the input tree
 * exactly, including nesting and a null inside an array, and parsing that output must yield trees
 * equal to the originals.
 */
package com.veldevio.toolkit.gson;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class GsonAdaptersTest {

	static class Holder {
		String name;
		JsonObject meta;
		JsonArray items;
	}

	@Test
	public void treesSurviveARoundTrip() {
		Gson gson = new GsonBuilder()
				.registerTypeAdapter(JsonObject.class, new GsonJsonObjectSerializer())
				.registerTypeAdapter(JsonObject.class, new GsonJsonObjectDeserializer())
				.registerTypeAdapter(JsonArray.class, new GsonJsonArraySerializer())
				.registerTypeAdapter(JsonArray.class, new GsonJsonArrayDeserializer())
				.create();
		Holder holder = new Holder();
		holder.name = "h";
		holder.meta = new JsonParser().parse("{\"a\":1,\"b\":{\"c\":[true,null]}}").getAsJsonObject();
		holder.items = new JsonParser().parse("[1,\"two\",{\"three\":3}]").getAsJsonArray();

		String json = gson.toJson(holder);
		// The expected text keeps the null inside the array and lists the fields in declaration
		// order.
		assertEquals("{\"name\":\"h\",\"meta\":{\"a\":1,\"b\":{\"c\":[true,null]}},\"items\":[1,\"two\",{\"three\":3}]}",
				json);
		Holder back = gson.fromJson(json, Holder.class);
		assertEquals(holder.meta, back.meta);
		assertEquals(holder.items, back.items);
	}
}
