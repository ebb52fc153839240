/*
 * Deserializes a JSON object by returning the parsed tree element itself, cast to JsonObject,
 * without building a new object.
 */
package com.veldevio.toolkit.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GsonJsonObjectDeserializer implements JsonDeserializer<JsonObject> {

	@Override
	public JsonObject deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		// An element that is not an object, such as an array or primitive, makes this cast throw
		// ClassCastException.
		return (JsonObject) json;
	}

}
