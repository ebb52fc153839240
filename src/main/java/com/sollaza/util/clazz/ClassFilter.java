/*
 * Callback contract: accept returns whether the given Class passes the filter.
 */
package com.sollaza.util.clazz;

public interface ClassFilter {
	
	public boolean accept(Class<?> clazz);
			

}
