/*
 * Builds maps, converts between maps and key=value text, and moves values between maps and
 * bean-style objects through ReflectTool. apply writes each map entry through the object's setter.
 * autoApply first reads the getter's return type and converts the value with trimValueType.
 * object2Map goes the other way, reading every readable and writable property through its getter.
 */
package com.veldevio.toolkit;

import com.sollaza.util.data.DataValueUtil;

import java.beans.IntrospectionException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapTool {
	
	public static <K, V> HashMap<K, V> newHashMap() {
		return new HashMap<K, V>();
	}
	
	public static <K, V> ConcurrentHashMap<K, V> ConcurrentHashMap() {
		return new ConcurrentHashMap<K, V>();
	}
	
    /**
     * 将Map<String,Object>对象按照字符串形式输出,map的索引为键值，键值与各项目
     * 值采用等号连接(索引=值),每项间使用换行符分隔；<br>
     * <br>如：<br>
     *    <code>map.put("曹操"，"68");<br>
     *    map.put("刘备"，"62");<br>
     *    map.put("孙权"，"58");<br>
     *    运行后输出：曹操=68\n刘备=62\n孙权=58\n<br>
     *    </code>
     * @param map
     * @param separator 项与项之间的分隔符
     * @return
     */
    public static String convertMapToString(Map<String,Object> map,String separator){
    	// Entries follow the key set's iteration order, and each one, the last included, ends with
    	// the separator, so {a=1} with a null separator gives "a=1\n". A null or empty map gives
    	// an empty string.
    	String str="";
    	if(map != null && map.size() > 0){
    		String sep = separator != null?separator:"\n";
    		for(Iterator<String> it =map.keySet().iterator();it.hasNext();){
    			String key= it.next();
    			String value=map.get(key).toString();
    			str+=key+"="+value+sep;
    		}
    	}
    	return str;
    }
    
    /**
     * 将字符串转化为map对象,缺省以换行符分隔 key=value 格式的内容,缺省分隔符为\n
     * 按照成对的方法解析，例如：曹操：68，刘备：62
     * @param formated 
     * @param separator 分隔符
     * @return
     */
    public static  Map<String,String> convertStringToMap(String formated,String separator){
    	// Null or empty input returns null, not an empty map.
    	if(formated !=null && !formated.equals("")){
    		String sep = separator !=null?separator:"\n";
    		// String.split treats sep as a regular expression, so a separator such as "|" must be
    		// escaped.
    		String[] strs = formated.split(sep);
    		Map<String,String> map = new HashMap<String,String>();
    		for(int i=0;i<strs.length;i++){
    			String itemstr = strs[i];
    			String[] item = itemstr.split("=");
    			// Only pieces that split into exactly two parts are kept. "a=1" is stored, while
    			// "a=1=2", "a" and "a=" are skipped, since split drops the trailing empty part of
    			// "a=".
    			if(item.length == 2){
    				map.put(item[0], item[1]);
    			}
    		}
    		return map;
    	}else{
    		return null;
    	}
    }
	
	/**
	 * 将Map对象的项以索引名称与目标对象的字段 一一对应的形式赋值的对象各项属性中
	 * @param t 目标对象
	 * @param attributes 匹配对象
	 * @return
	 */
	public static <T> T apply(T t,Map<String,Object> attributes){
		if(t==null || attributes==null){
			return t;
		}
		for(Iterator<Map.Entry<String, Object>> it = attributes.entrySet().iterator();it.hasNext();){
			   Map.Entry<String, Object> entry = it.next();
			   String attName = entry.getKey();
			   Object value = entry.getValue();
			   // Nothing is converted here, so each value must already fit the setter's parameter.
			   // A key with no matching setter is ignored.
			   ReflectTool.setFieldValue(t, attName, value);
		}
		return t;
	}
	
	/**
	 * 将Map对象的项以索引名称与目标对象的字段一一对应的形式赋值的对象各项属性中，<br>
	 * 其会自动以目标对象属性类型进行转换 
	 * @param t 目标对象
	 * @param attributes 匹配对象
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> T autoApply(T t,Map<String,Object> attributes){
		if(t==null || attributes==null){
			return t;
		}
		for(Iterator<Map.Entry<String, Object>> it = attributes.entrySet().iterator();it.hasNext();){
			   Map.Entry<String, Object> entry = it.next();
			   String attName = entry.getKey();
			   Object value = entry.getValue();
			   // Keys with no public no-argument getter give a null type and are skipped, even
			   // when a setter exists.
			   Class<?> type = ReflectTool.getFieldType(t.getClass(), attName);
			   if(type != null){
				   Object value1 =  trimValueType(value, type); 
				   ReflectTool.setFieldValue(t, attName, value1);
			   }
		}
		return t;
	}
	
	
	@SuppressWarnings("unchecked")
	public static Map<String,Object> object2Map(Object object){
		Map<String,Object> result = MapTool.newHashMap();
		try {
			String[] fields = ReflectTool.getDataFields(object, null);
			for(String field : fields){
				// Keys are upper-cased property names, so "userName" becomes "USERNAME". A null
				// prefix asks for every property that has both a getter and a setter.
				result.put(field.toUpperCase(), ReflectTool.getFieldValue(object, field));
			}
		} catch (IntrospectionException e) {
			// The exception comes before any entry is added, so an empty map is returned.
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * 将原始数据类型转化为目标数据类型
	 * @param value
	 * @param type
	 * @return
	 */
	private static Object trimValueType(Object value,Class<?> type){
		Object result = value;
		// Both wrapper classes and primitive names are checked, because an int getter reports
		// int.class, whose name is "int". Null values, and types not listed such as Boolean, pass
		// through unchanged.
		if(value != null && type != null){
    	   if(type.equals(String.class)){
    		   result =  result.toString();
    	   }else if(type.equals(Double.class) || type.getName().equals("double")){
    		   result = DataValueUtil.getDouble(value, 0d);
    	   }else if(type.equals(Float.class) || type.getName().equals("float")){
    		   result = DataValueUtil.getFloat(value, 0f);
    	   }else if(type.equals(Long.class) || type.getName().equals("long")){
    		   result = DataValueUtil.getLong(value,0l);
    	   }else if(type.equals(Integer.class) || type.getName().equals("int")){
    		   result = DataValueUtil.getInteger(value, 0);
    	   }else if(type.equals(Date.class)){
    		   result = DataValueUtil.getDate(value, null);
    	   }
		}
		return result;
	}
}
