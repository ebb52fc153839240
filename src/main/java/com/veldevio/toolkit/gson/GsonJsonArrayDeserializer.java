/*
 * Deserializes a JSON array by returning the parsed tree element itself, cast to JsonArray,
 * without building a new array.
 */
package com.veldevio.toolkit.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GsonJsonArrayDeserializer implements JsonDeserializer<JsonArray> {

	@Override
	public JsonArray deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		// An element that is not an array, such as an object or primitive, makes this cast throw
		// ClassCastException.
		return (JsonArray) json;
	}

}
