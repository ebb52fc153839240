/*
 * Serializes a JsonArray by returning that same instance as the output tree element.
 */
package com.veldevio.toolkit.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class GsonJsonArraySerializer implements JsonSerializer<JsonArray> {

  @Override
  public JsonElement serialize(JsonArray src, Type typeOfSrc, JsonSerializationContext context) {
    // The array is already a tree element, so it passes through unchanged.
    return src;
  }

}
