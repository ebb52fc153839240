/*
 * Holds a string inside a JsonPrimitive, and toString reads that text back out unchanged.
 */
package com.veldevio.toolkit.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class JsonFunction {
	
	JsonElement el;
	
	public JsonFunction(String func) {
		el = new JsonPrimitive(func);
	}
	
	@Override
	public String toString() {
		return el.getAsString();
	}
	
}
