/*
 * Serializes a JsonObject by returning that same instance as the output tree element.
 */
package com.veldevio.toolkit.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class GsonJsonObjectSerializer implements JsonSerializer<JsonObject> {

	@Override
	public JsonElement serialize(JsonObject src, Type typeOfSrc,
			JsonSerializationContext context) {
		// The object is already a tree element, so it passes through unchanged.
		return src;
	}

}
