/*
 * Static converters that turn a loosely typed value into a Long, Integer, Float, Double,
 * BigDecimal or Date. Each getter tests a fixed list of types with instanceof and converts with
 * the matching narrowing or widening call. Null, an unlisted type or a string that fails to parse
 * in the numeric getters returns the caller's default.
 */
package com.sollaza.util.data;

import com.veldevio.toolkit.DateTool;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 数据转换类型
 */
public class DataValueUtil {
	/**
	 * Fractional inputs truncate toward zero, so 3.9 gives 3 and -3.9 gives -3. A String must be a
	 * plain integer, so "12.5" falls back to the default, as do unlisted types such as Short or
	 * Boolean.
	 */
	public static Long getLong(Object data,Long defaultValue) {
		Long value= defaultValue;
		if(data!=null) {
			if(data instanceof Long) {
				value = (Long) data;
			}else if(data instanceof BigDecimal) {
				value = ((BigDecimal)data).longValue();
			}else if(data instanceof Integer) {
				value =  (long)(Integer)data;
			}else if(data instanceof Float) {
				value =  ((Float)data).longValue();
			}else if(data instanceof Double) {
				value =  ((Double)data).longValue();
			}else if(data!=null) {
				if(data instanceof String) {
					try {
						value = Long.valueOf(data.toString());
					}catch(Exception e) {
						
					}
				}
			}
		}
		return value;
    }

	/**
	 * Long and BigDecimal are narrowed with intValue, which keeps only the low 32 bits, so
	 * 4294967297L gives 1 rather than the default.
	 */
	public static Integer getInteger(Object data,Integer defaultValue) {
		Integer value= defaultValue;
		if(data!=null) {
			if(data instanceof Integer) {
				value = (Integer) data;
			}else if(data instanceof BigDecimal) {
				value = ((BigDecimal)data).intValue();
			}else if(data instanceof Long) {
				value =   ((Long) data).intValue();
			}else if(data instanceof Float) {
				value =  ((Float)data).intValue();
			}else if(data instanceof Double) {
				value =  ((Double)data).intValue();
			}else if(data!=null) {
				if(data instanceof String) {
					try {
						value = Integer.valueOf(data.toString());
					}catch(Exception e) {
						
					}
				}
			}
		}
		return value;
    }


	/**
	 * Double input is rounded to the nearest float, so precision can drop. Strings accept anything
	 * Float.valueOf parses, including "1e3".
	 */
	public static Float getFloat(Object data,Float defaultValue) {
		Float value= defaultValue;
		if(data!=null) {
			if(data instanceof Float) {
				value = (Float) data;
			}else if(data instanceof BigDecimal) {
				value = ((BigDecimal)data).floatValue();
			}else if(data instanceof Long) {
				value =   ((Long) data).floatValue();
			}else if(data instanceof Integer) {
				value =  ((Integer)data).floatValue();
			}else if(data instanceof Double) {
				value =  ((Double)data).floatValue();
			}else if(data!=null) {
				if(data instanceof String) {
					try {
						value = Float.valueOf(data.toString());
					}catch(Exception e) {
						
					}
				}
			}
		}
		return value;
    }

	
	/**
	 * Float input widens exactly, so 0.1f yields 0.10000000149011612 rather than 0.1.
	 */
	public static Double getDouble(Object data,Double defaultValue) {
		Double value= defaultValue;
		if(data!=null) {
			if(data instanceof Double) {
				value = (Double) data;
			}else if(data instanceof BigDecimal) {
				value = ((BigDecimal)data).doubleValue();
			}else if(data instanceof Long) {
				value =   ((Long) data).doubleValue();
			}else if(data instanceof Integer) {
				value =  ((Integer)data).doubleValue();
			}else if(data instanceof Float) {
				value =  ((Float)data).doubleValue();
			}else if(data!=null) {
				if(data instanceof String) {
					try {
						value = Double.valueOf(data.toString());
					}catch(Exception e) {
						
					}
				}
			}
		}
		return value;
    }

	/**
	 * Only BigDecimal, Long and Double are converted, so Integer, Float and String inputs return
	 * the default. BigDecimal.valueOf(double) goes through Double.toString, so 0.1 becomes exactly
	 * 0.1.
	 */
	public static BigDecimal getBigDecimal(Object data,BigDecimal defaultValue) {
		BigDecimal value = defaultValue;
		if(data!=null) {
			if(data instanceof BigDecimal) {
				value = (BigDecimal) data;
			}else if(data instanceof Long) {
				value =  BigDecimal.valueOf((Long) data);
			}else if(data instanceof Double) {
				value =  BigDecimal.valueOf((Double)data);
			}
		}
		return value;
	}

	/**
	 * A String is matched to a pattern by length alone. If its length equals that of
	 * DateTool.FORMAT_DATE it is parsed with that pattern, otherwise if it equals the length of
	 * FORMAT_DATETIME it is parsed with that one, and any other length keeps the default. A Long
	 * is taken as milliseconds since the epoch.
	 */
	public static Date getDate(Object data,Date defaultValue) {
		Date value = defaultValue;
		if(data!=null) {
			if(data instanceof String) {
				String str = data.toString();
				if(str.length()==DateTool.FORMAT_DATE.length()) {
					value = DateTool.parseDate(str, DateTool.FORMAT_DATE);
				}else if(str.length()==DateTool.FORMAT_DATETIME.length()) {
					value = DateTool.parseDate(str, DateTool.FORMAT_DATETIME);
				}
			}else if(data instanceof Long) {
				long ld = (Long) data;
				value = new Date(ld);
			}
		}
		return value;
	}
}
