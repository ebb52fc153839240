/*
 * Sorts a list in place by one or more named fields read through ReflectTool, ascending or
 * descending. sort builds a ListItemComparator from the field names and the mode and hands it to
 * Collections.sort. Null items and null values order first when ascending and last when
 * descending.
 */
package com.veldevio.toolkit;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListSortTool {
	
	/**
	 * The constructor is protected, so instances come from this package or a subclass, and sort is
	 * an instance method.
	 */
	protected ListSortTool(){
		
	}

	public <T> void sort(List<T> list,boolean sortMode,String... sortField){
		// true maps to SORT_ASC and false to SORT_DESC.
		ListItemComparator comparator = new ListItemComparator(sortField, (sortMode?ListItemComparator.SORT_ASC:ListItemComparator.SORT_DESC));
		Collections.sort(list,comparator);
	}
	
	
	class ListItemComparator implements Comparator<Object> { 
        
        protected static final int SORT_ASC = 0; 
        protected static final int SORT_DESC = 1; 
         
        private String[] sortFields;
         
        private int sortMode; 

        protected ListItemComparator(String[] sortField, int sortMode) { 
            this.sortFields = sortField; 
            this.sortMode = sortMode; 
        } 
         	

		@Override
		public int compare(Object obj1, Object obj2) {
			if(obj1==null){
				if(obj2==null){
					return 0;
				}else{
					return (this.sortMode==SORT_ASC ? -1 : 1);
				}
			}else if(obj2==null){
				return (this.sortMode==SORT_ASC ? 1 : -1);
			}else if(obj1!=obj2){				
				Object obj1Val;
				Object obj2Val;

				// The first field that exists on either item and holds a Number or String decides the
				// result; an item without it counts as a null value. Two null values return 0 without
				// trying later fields.
				for (int i = 0; i < this.sortFields.length; i++) {
					if(ReflectTool.isFieldExist(obj1.getClass(), this.sortFields[i]) || ReflectTool.isFieldExist(obj2.getClass(), this.sortFields[i])){
						obj1Val = ReflectTool.getFieldValue(obj1, this.sortFields[i]);
						obj2Val = ReflectTool.getFieldValue(obj2, this.sortFields[i]);
						
						//空元素处理
						if(obj1Val==null){
							if(obj2Val==null){
								return 0;
							}else{
								return (this.sortMode==SORT_ASC ? -1 : 1);
							}
						}else if(obj2Val==null){
							return (this.sortMode==SORT_ASC ? 1 : -1);
						}
						
						// Numbers are compared as doubles, so an Integer 3 and a Long 5 give -1
						// ascending and 1 descending. A value that is neither a Number nor a
						// String moves the comparison on to the next field.
						if(obj1Val instanceof Number){
							Number num1 = (Number) obj1Val;
							Number num2 = (Number) obj2Val;
							
							boolean isBigger = (num1.doubleValue() > num2.doubleValue());
							boolean isEqual = (num1.doubleValue() == num2.doubleValue());
							
							if (isBigger) {
								return this.sortMode==SORT_ASC ? 1 : -1;
							}else if (isEqual) {
								return 0;
							}else{
								return this.sortMode==SORT_ASC ? -1 : 1;
							}
						}else if(obj1Val instanceof String){
							String str1 = (String) obj1Val;
							String str2 = (String) obj2Val;
							
							int x = str1.compareTo(str2);
							
							// Descending negates String.compareTo, so "a" against "b" gives a
							// negative result ascending and a positive one descending.
							return this.sortMode==SORT_ASC ? x : -1*x;
						}
					}
				}
				return 0;
			}else{
				return 0;
			}
		} 
    } 
}
