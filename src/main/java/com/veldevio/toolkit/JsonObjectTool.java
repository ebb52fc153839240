/*
 * Converts between Gson trees, plain Java beans, maps and files, and pretty-prints JSON text.
 * Reading into a bean walks the object's keys and hands each value to a loader chosen by its JSON
 * kind. The loaders find a field's type from the return type of its getter and write through
 * ReflectTool, so a key without a matching getter is ignored. Export goes the other way: it asks
 * ReflectTool for a bean's data fields and adds each non-null value by its runtime type. format
 * and its two helpers share one StringBuffer and a growing tab prefix, and writeJsonToFile saves
 * its output through format.
 */
package com.veldevio.toolkit;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.beans.IntrospectionException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class JsonObjectTool {

	/**
	 * 字符串转化为JsonArray
	 * @param string
	 * @return
	 */
	public static JsonArray string2JsonArray(String string){
		JsonParser parser = new JsonParser();
		// Gson's parse throws on malformed text, and getAsJsonArray throws if the top-level value
		// is not an array; string2JsonObject follows the same rule for objects.
		return parser.parse(string).getAsJsonArray();
	}


	/**
	 * 字符串转化为JsonObject
	 * @param string
	 * @return
	 */
	public static JsonObject string2JsonObject(String string){
		JsonParser parser = new JsonParser();
		return parser.parse(string).getAsJsonObject();
	}

	/**
	 * 将List转换为JsonArray
	 * @param objs
	 * @return
	 */
	public static JsonArray objectList2JsonArray(List<?> objs){
		// Null items are skipped, so the array can be shorter than the list, and a null or empty
		// list yields an empty array. Each remaining item becomes an object holding its exported
		// fields.
		JsonArray arr = new JsonArray();
		if(objs!=null && objs.size()>0){
			for (int i = 0; i < objs.size(); i++) {
				if(objs.get(i)!=null){
					arr.add(object2JsonObject(objs.get(i)));
				}
			}
			return arr;
		}else{
			return arr;
		}
	}


	/**
	 * JSONArray对象转化为Bean集合列表
	 * @param array
	 * @param c
	 * @return
	 */
	public static <T> List<T> jsonArray2ObjectListT(JsonArray array, Class<T> c) {
		// Every non-null element must be a JSON object, since getAsJsonObject throws for anything
		// else. Each one is filled through jsonObject2Object(JsonObject, Class), so T needs a
		// no-argument constructor, and JSON null elements are dropped.
		List<T> results = new ArrayList<T>();

		if (array != null && !array.isJsonNull()) {
			for (int i = 0; i < array.size(); i++) {
				if (array != null && !array.get(i).isJsonNull()) {
					JsonObject obj = array.get(i).getAsJsonObject();
					if (obj.isJsonObject()) {
						results.add(jsonObject2Object(obj, c));
					}
				}
			}
			return results;
		} else {
			return results;
		}
	}

	/**
	 * JSONArray对象转化为Bean集合列表
	 * @param array
	 * @param c
	 * @return
	 */
	public static <T> List<T> jsonArray2ObjectList(JsonArray array, Class<T> c) {
		// Unlike jsonArray2ObjectListT, elements go through elementToObject, so an array of
		// numbers or strings can be read with Long.class or String.class. JSON null elements are
		// dropped, and an element whose bean cannot be built adds a null entry.
		List<T> results = new ArrayList<T>();

		if (array != null && !array.isJsonNull()) {
			for (int i = 0; i < array.size(); i++) {
				if (array != null && !array.get(i).isJsonNull()) {
					results.add(elementToObject(array.get(i), c));
				}
			}
			return results;
		} else {
			return results;
		}
	}
	/**
	 * 将Json属性加载到目标对象
	 * @param obj
	 * @param bean
	 */
	public static void jsonObject2Object(JsonObject obj,Object bean) {
		// Keys are filled in the object's iteration order into an existing bean. JSON null values
		// are skipped, so the matching fields keep what they held.
		Iterator<Map.Entry<String, JsonElement>> its = obj.entrySet().iterator();
		while(its.hasNext()){
			String name = its.next().getKey();
			if(obj.get(name).isJsonPrimitive()){
				loadJsonPrimitive(obj,name,bean);
			}else if(obj.get(name).isJsonArray()){
				loadJsonArray(obj.get(name).getAsJsonArray(),name,bean);
			}else if(obj.get(name).isJsonObject()){
				loadJsonObject(obj.get(name).getAsJsonObject(),name,bean);
			}
		}
	}

	/**
	 * 将Json节点转化为对象
	 * @param element
	 * @param c
	 * @return
	 */
	private static <T> T elementToObject(JsonElement element,Class<T> c) {
		if (c != null) {
			T bean = null;
			try {
				// Needs an accessible no-argument constructor, except for a primitive element. On
				// failure the trace is printed and null is returned.
				if(!element.isJsonPrimitive()) bean = c.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			if (bean == null && !element.isJsonPrimitive()) {
				return null;
			}
			if(element.isJsonPrimitive()){
				// For a primitive element, the class only selects the numeric type, and the
				// converted value is returned.
				bean = loadPrimitive(element.getAsJsonPrimitive(), c);
			}else if(element.isJsonObject()){
				// An array element passes neither branch, so the freshly built bean is returned
				// with no fields set.
				JsonObject obj = element.getAsJsonObject();
				Iterator<Map.Entry<String, JsonElement>> its = obj.entrySet()
						.iterator();
				while (its.hasNext()) {
					String name = its.next().getKey();
					if (obj.get(name).isJsonPrimitive()) {
						loadJsonPrimitive(obj, name, bean);
					} else if (obj.get(name).isJsonArray()) {
						loadJsonArray(obj.get(name).getAsJsonArray(), name, bean);
					} else if (obj.get(name).isJsonObject()) {
						loadJsonObject(obj.get(name).getAsJsonObject(), name, bean);
					}
				}
			}
			return bean;
		}else {
			return null;
		}
	}


	/**
	 * JSONObject对象转化为Bean
	 * @param object
	 * @param c
	 * @return
	 */
	public static <T> T jsonObject2Object(JsonObject object,Class<T> c) {
		// c.newInstance() runs first on every call, so T must have an accessible no-argument
		// constructor. Boxed number classes such as Long have none, so they yield null here, with
		// the trace printed.
		if (c != null) {
			T bean = null;
			try {
				bean = c.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			if (bean == null) {
				return null;
			}
			if(object.isJsonPrimitive()){
				bean = loadPrimitive(object.getAsJsonPrimitive(), c);
			}else if(object.isJsonObject()){
				Iterator<Map.Entry<String, JsonElement>> its = object.entrySet()
						.iterator();
				while (its.hasNext()) {
					String name = its.next().getKey();
					if (object.get(name).isJsonPrimitive()) {
						loadJsonPrimitive(object, name, bean);
					} else if (object.get(name).isJsonArray()) {
						loadJsonArray(object.get(name).getAsJsonArray(), name, bean);
					} else if (object.get(name).isJsonObject()) {
						loadJsonObject(object.get(name).getAsJsonObject(), name, bean);
					}
				}
			}
			return bean;
		} else {
			return null;
		}
	}


	/**
	 * Numbers convert only when obj is the class Long, Integer, Float or Double. Otherwise the
	 * result is null.
	 */
	private static<T> T loadPrimitive(JsonPrimitive jp,Object obj){
		// Booleans and strings ignore obj: a JSON true asked for as Long.class still comes back as
		// a Boolean.
		T v = null;
		if (jp.isBoolean()) {
			v = (T) new Boolean(jp.getAsBoolean());
		} else if (jp.isNumber()) {
			if (obj == Long.class) {
				v = (T) new Long(jp.getAsLong());
			} else if (obj == Integer.class) {
				v = (T) new Integer(jp.getAsInt());
			} else if (obj == Float.class) {
				v = (T) new Float(jp.getAsFloat());
			} else if (obj == Double.class) {
				v = (T) new Double(jp.getAsDouble());
			}
		} else if (jp.isString()) {
			v = (T) jp.getAsString();
		}
		obj = v;
		return v;
	}

	/**
	 * 加载JSON原始值
	 * @param obj
	 * @param name
	 * @param bean
	 */
	public static void loadJsonPrimitive(JsonObject obj,String name,Object bean) {
		// Type names decide the conversion. Class.toString() of a primitive field type is its bare
		// name, such as "long", while a boxed type is matched with equals, so both long and Long
		// fields take n.longValue().
		JsonPrimitive jp = obj.get(name).getAsJsonPrimitive();
		if(jp != null){
			if(jp.isBoolean()){
				ReflectTool.setFieldValue(bean, name, jp.getAsBoolean());
			}else if(jp.isNumber()) {
				Number n = jp.getAsNumber();
				Type t = getFieldValueType(bean, name);
				// A number is not written when the field has no getter or its type is not long,
				// int, float or double, e.g. short or String.
				if(t!=null) {

					if(t.toString().equals("long") || t.equals(Long.class)){
						ReflectTool.setFieldValue(bean, name, n.longValue());
					}else if(t.toString().equals("int") || t.equals(Integer.class)){
						ReflectTool.setFieldValue(bean, name, n.intValue());
					}else if(t.toString().equals("float") || t.equals(Float.class)){
						ReflectTool.setFieldValue(bean, name, n.floatValue());
					}else if(t.toString().equals("double") || t.equals(Double.class)){
						ReflectTool.setFieldValue(bean, name, n.doubleValue());
					}
				}

			}else if(jp.isString()) {
				// For boolean, long, int, float and double fields, an empty string is skipped and the
				// field keeps its current value.
				Type t = getFieldValueType(bean, name);
				if(t!=null) {
					if(t.toString().equals("boolean") || t.equals(Boolean.class)){
						// getAsBoolean on a string is true only for "true" in any letter case, so
						// any other non-empty text writes false.
						if(!StringTool.isEmpty(jp.getAsString())){
							ReflectTool.setFieldValue(bean, name, jp.getAsBoolean());
						}
					}else if(t.toString().equals("long") || t.equals(Long.class)){
						if(!StringTool.isEmpty(jp.getAsString())){
							ReflectTool.setFieldValue(bean, name, jp.getAsLong());
						}
					}else if(t.toString().equals("int") || t.equals(Integer.class)){
						// A string such as "12" for an int field is parsed to 12; text that does
						// not parse throws NumberFormatException out of this method.
						if(!StringTool.isEmpty(jp.getAsString())){
							ReflectTool.setFieldValue(bean, name, jp.getAsInt());
						}
					}else if(t.toString().equals("float") || t.equals(Float.class)){
						if(!StringTool.isEmpty(jp.getAsString())){
							ReflectTool.setFieldValue(bean, name, jp.getAsFloat());
						}
					}else if(t.toString().equals("double") || t.equals(Double.class)){
						if(!StringTool.isEmpty(jp.getAsString())){
							ReflectTool.setFieldValue(bean, name, jp.getAsDouble());
						}
					}else if(t.equals(Date.class)){
						String sd = jp.getAsString();
						// A Date field takes text in DateTool.FORMAT_DATETIME. An empty string or
						// the literal text null sets the field to null rather than leaving it
						// unchanged.
						if(sd != null && !"".equals(sd) && !"null".equals(sd)){
							ReflectTool.setFieldValue(bean, name, DateTool.parseDate(jp.getAsString(), DateTool.FORMAT_DATETIME));
						}else{
							ReflectTool.setFieldValue(bean, name, null);
						}
					}else{
						// Any other field type receives the raw string, and the setter is called
						// even when the type is not String.
						ReflectTool.setFieldValue(bean, name, jp.getAsString());
					}
				}
			}
		}
	}

	/**
	 * 加载JSON数组
	 * @param arr
	 * @param name
	 * @param bean
	 */
	private static void loadJsonArray(JsonArray arr,String name,Object bean) {
		// Only String[] fields are filled from arrays, with each element in its string form, e.g.
		// [1, null, "a"] gives {"1", null, "a"}. Arrays aimed at any other field type are ignored.
		Type tt = getFieldValueType(bean, name);

		if (tt != null && tt.toString().equals(String[].class.toString())) {
			String[] target = new String[arr.size()];
			for (int i = 0; i < arr.size(); i++) {
				target[i] = arr.get(i).isJsonNull() ? null : arr.get(i).getAsString();
			}
			ReflectTool.setFieldValue(bean, name, target);
		}
	}

	/**
	 * 加载JSON对象
	 * @param obj
	 * @param name
	 * @param bean
	 */
	private static void loadJsonObject(JsonObject obj,String name,Object bean) {
		// A nested object is stored as is, and only into a field typed JsonObject; other field
		// types skip it, so nested beans are not built.
		Type tt = getFieldValueType(bean, name);

		if (tt != null && tt.toString().equals(JsonObject.class.toString())) {
			ReflectTool.setFieldValue(bean, name, obj);
		}
	}

	/**
	 * 将对象导出成JsonObject
	 * @param obj
	 * @return
	 */
	public static JsonObject object2JsonObject(Object obj){
		// A null object gives null rather than an empty JsonObject.
		if(obj!=null){
			JsonObject result = new JsonObject();

			// Field names come from ReflectTool.getDataFields with a null second argument, and
			// null names in the result are skipped.
			String[] fields = getObjectExportedFields(obj);

			for (int i = 0; i < fields.length; i++) {
				if(fields[i] != null){
					objectField2JsonObject(obj, fields[i], result);
				}
			}

			return result;
		}else{
			return null;
		}
	}

	public static Map<String,Object> convertToMap(JsonObject jo){
		Map<String,Object> map = null;
		// Returns null, not an empty map, for a null input. Only numbers and strings are copied,
		// with numbers kept as Gson's Number. Booleans, arrays and nested objects are left out,
		// while JSON null values keep their key mapped to null.
		if(jo!=null && !jo.isJsonNull()){
			map = new HashMap<String, Object>();

			Iterator<Map.Entry<String, JsonElement>> it = jo.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry<String, JsonElement> entry = it.next();
				if(entry.getValue() != null && !entry.getValue().isJsonNull()){
					if(entry.getValue().isJsonPrimitive()){
						JsonPrimitive elem = entry.getValue().getAsJsonPrimitive();
						if(!elem.isBoolean()){
							if(elem.isNumber()){
								map.put(entry.getKey(), entry.getValue().getAsNumber());
							}else if(elem.isString()){
								map.put(entry.getKey(), entry.getValue().getAsString());
							}
						}
					}
				}else{
					map.put(entry.getKey(), null);
				}
			}
		}
		return map;
	}

	public static JsonObject convertToJsonObject(Map<String,?> map){
		// A null map gives an empty object. Null values become JSON null, and Dates are formatted
		// by DateTool with a null format. JsonObject values are added directly, and anything else,
		// booleans included, is stored as its string, e.g. true becomes "true".
		JsonObject result = new JsonObject();

		if(map!=null){
			Iterator<String> it = map.keySet().iterator();
			while(it.hasNext()){
				String key = it.next();
				Object value = map.get(key);

				if(value == null){
					result.add(key, JsonNull.INSTANCE);
				}else{
					if(value instanceof Number){
						try{
							// The number is parsed back through a NumberFormat of the root locale,
							// so a whole value comes out as a Long, e.g. 3.0 becomes 3. If parsing
							// fails, the key is left out.
							result.addProperty(key, NumberFormat.getInstance(Locale.ROOT).parse(String.valueOf(value)));
						}catch(Exception e){
							e.printStackTrace();
						}
					}else if(value instanceof Date){
						result.addProperty(key, DateTool.formatDate((Date)value,null));
					}else if(value instanceof JsonObject){
						result.add(key, (JsonObject) value);
					}else{
						result.addProperty(key, String.valueOf(value));
					}
				}
			}
		}

		return result;
	}

	/**
	 * 将对象的属性转化为JSONObject并付值
	 * @param obj
	 * @param fieldName
	 * @param jo
	 */
	private static void objectField2JsonObject(Object obj,String fieldName,JsonObject jo) {
		Object fval = ReflectTool.getFieldValue(obj, fieldName);
		// Null values are left out, so the key is absent rather than JSON null.
		if(fval !=null ){
			// The check compares class names, so only exact String[] values are exported as
			// arrays, with null elements written as JSON null. Other array types fall through to
			// the string branch.
			if(fval.getClass().toString().equals(String[].class.toString())){
				JsonArray arr = new JsonArray();
				String[] vals = (String[]) fval;
				for (int j = 0; j < vals.length; j++) {
					arr.add(vals[j]==null ? JsonNull.INSTANCE : new JsonPrimitive(vals[j]));
				}
				jo.add(fieldName, arr);
			}else if(fval instanceof Boolean){
				jo.addProperty(fieldName, (Boolean) fval);
			}else if(fval instanceof Number){
				jo.addProperty(fieldName, (Number) fval);
			}else if(fval instanceof Date){
				jo.addProperty(fieldName, DateTool.formatDate((Date) fval, DateTool.FORMAT_DATETIME));
			}else if(fval instanceof List || fval instanceof ArrayList){
				// List类型的属性不导出
			}else if(fval instanceof JsonObject){
				jo.add(fieldName, (JsonObject)fval);
			}else{
				jo.addProperty(fieldName, String.valueOf(fval));
			}
		}
	}

	/**
	 * 得到某个字段的返回类型
	 * @param obj
	 * @param fieldName
	 * @return
	 */
	private static Class<?> getFieldValueType(Object obj,String fieldName) {
		// The type comes from the getter named by ReflectTool.getFieldGetter, not from the field
		// itself. Null means there is no such method, and the callers then skip the key.
		Method m = ReflectTool.getMethodByName(obj.getClass(), ReflectTool.getFieldGetter(fieldName));
		if (m!=null) {
			return m.getReturnType();
		}else{
			return null;
		}
	}

	private static String[] getObjectExportedFields(Object obj){
		String[] fields = null;

		try {
			// If introspection fails, the trace is printed and null is returned.
			fields = ReflectTool.getDataFields(obj, null);
		} catch (IntrospectionException e) {
			e.printStackTrace();
		}

		return fields;
	}

	/**
	 * 格式化字符串
	 * @param strjson
	 * @return
	 */
	public static String format(String strjson) {
		// A top-level string, number or boolean produces no text, and JSON null gives the text
		// null. Each nested level is indented by one more tab added to spacing.
		String spacing = "";

		StringBuffer strb = new StringBuffer();
		JsonParser parser = new JsonParser();
		JsonElement el = parser.parse(strjson);
		if(el.isJsonArray()){
			JsonArray array = el.getAsJsonArray();
			formatJsonArray(array, spacing, strb);
		}else if(el.isJsonObject()){
			JsonObject obj = el.getAsJsonObject();
			formatJsonObject(obj, spacing, strb);
		}else if(el.isJsonNull()){
			strb.append(JsonNull.INSTANCE.toString());
		}

		return strb.toString();
	}

	private static void formatJsonArray(JsonArray array,String spacing,StringBuffer strb){
		// An empty array prints on one line as [] after the current indent.
		if(array.size()==0){
			strb.append(spacing+"[]");
			return;
		}

		// Every element is followed by ",\n". After the loop, deleteCharAt(length-2) removes only
		// the last comma and keeps the newline before the closing bracket, so [1,2] gives
		// "[\n\t1,\n\t2\n]".
		strb.append(spacing+"[\n");
		String st = spacing+"\t";
		for(int i=0;i<array.size();i++){
			JsonElement je = array.get(i);

			if(je.isJsonArray()){
				JsonArray arr = je.getAsJsonArray();
				formatJsonArray(arr, st, strb);
				strb.append(",\n");

			}else if(je.isJsonObject()){
				JsonObject obj = je.getAsJsonObject();
				formatJsonObject(obj, st, strb);
				strb.append(",\n");
			}else{
				// JSON null elements are kept and print as null, unlike object members, which
				// formatJsonObject drops. Primitives print through Gson's toString, so strings
				// keep their quotes and escapes.
				Object value = je.isJsonNull() ? JsonNull.INSTANCE : je.getAsJsonPrimitive();
				strb.append(st+value+",\n");
			}
		}
		strb.deleteCharAt(strb.length()-2);

		strb.append(spacing+"]");
	}

	private static void formatJsonObject(JsonObject objs,String spacing,StringBuffer strb){
		if(objs == null || objs.isJsonNull() || objs.entrySet().size()==0){
			strb.append(spacing+"{}");
			return ;
		}

		strb.append(spacing+"{\n");
		String st = spacing+"\t";

		Iterator<Map.Entry<String, JsonElement>> it = objs.entrySet().iterator();
		while(it.hasNext()){
			String key = it.next().getKey();
			JsonElement je = objs.get(key);

			if(je.isJsonNull()){
				continue;
			}else{

				// The key goes through JsonPrimitive so that it is quoted and escaped. A nested
				// array or object starts on the next line at the deeper indent, because the child
				// gets st as its own spacing.
				strb.append(st+new JsonPrimitive(key)+":");

				if(je.isJsonArray()){
					JsonArray array = je.getAsJsonArray();
					strb.append("\n");
					formatJsonArray(array,st,strb);
					strb.append(",\n");
				}
				else if(je.isJsonObject()){
					JsonObject obj = je.getAsJsonObject();
					strb.append("\n");
					formatJsonObject(obj, st, strb);
					strb.append(",\n");
				}
				else{
					Object value = je.getAsJsonPrimitive();

					strb.append(value+",\n");
				}
			}
		}
		// 所有属性都为null时没有末尾逗号可删
		if(strb.charAt(strb.length()-2)==','){
			strb.deleteCharAt(strb.length()-2);
		}

		strb.append(spacing+"}");
	}

	/**
	 * JSON对象把源元素应用到目标元素.
	 * 1.如果目标已有该属性，则替换。如果没有则增加。
	 * @param target 目标元素
	 * @param src 源元素
	 */
	public static void applyJson(JsonObject target,JsonObject src){
		// A null src leaves target unchanged. Keys present in both take src's value, so a key set
		// to JSON null in src replaces a real value in target.
		if(src!=null && !src.isJsonNull()){
			Iterator<Map.Entry<String, JsonElement>> it = src.entrySet().iterator();
			while(it.hasNext()){
				String key = it.next().getKey();
				target.add(key, src.get(key));
			}
		}
	}

	/**
	 * JSON对象把源元素应用到目标元素.
	 * 1.如果目标已有该属性，则不处理。如果没有则增加。
	 * @param target 目标元素
	 * @param src 源元素
	 */
	public static void applyIfJson(JsonObject target,JsonObject src){
		if(src!=null && !src.isJsonNull()){
			Iterator<Map.Entry<String, JsonElement>> it = src.entrySet().iterator();
			while(it.hasNext()){
				String key = it.next().getKey();
				// has() is true for a key that holds JSON null, so such a key in target is kept
				// and not filled from src.
				if(!target.has(key)){
					target.add(key, src.get(key));
				}
			}
		}
	}

	public static JsonObject readJsonFormFile(String filepath){
		JsonObject json = null;

		// Returns null for a null or empty path, a missing file, empty content, or a top-level
		// value that is not an object, because that cast fails and is caught. It also returns null
		// on any read or parse error. The file is read as UTF-8 in chunks of 1024 chars.
		if(filepath != null && !filepath.equals("")){
			try {
				StringBuffer content= new StringBuffer();
				File file = new File(filepath);
				if(file.exists()){

					FileInputStream fis = new FileInputStream(file);
					InputStreamReader isReader = new InputStreamReader(fis,"utf-8");

					int length=0;
					char[] buf = new char[1024];

					do{
						length = isReader.read(buf);
						if(length>0) content.append(new String(buf),0,length);
					}while(length!=-1);

					fis.close();

					if(content.length()>0){
						JsonParser parser = new JsonParser();
						json = (JsonObject) parser.parse(String.valueOf(content));
					}
				}
			} catch (FileNotFoundException e) {
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return json;
	}

	public static boolean writeJsonToFile(String filepath,JsonObject json){
		// Any existing file is overwritten with the tab-indented text from format, which leaves
		// out null members of json. Returns false on a null or empty path, a null object or any
		// write error, whose trace is printed.
		if(filepath != null && !filepath.equals("") && json!=null){
			try {
				FileOutputStream fos = new FileOutputStream(new File(filepath));
				OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");
				String buf = json.toString();
				osw.write(format(buf));
				osw.flush();
				osw.close();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}else{
			return false;
		}
	}
}
