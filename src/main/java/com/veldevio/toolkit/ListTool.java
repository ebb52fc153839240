package com.veldevio.toolkit;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * 提供了针对List的扩展方法，主要有：
 *            一、转换相关
 *               1、将List对象的中各项转换成指定连接符包围的字符串
 *               2、将指定对象字符串形式，通过连接符，转换称为字符串列表List<br>
 */
public class ListTool {
	public static <E> ArrayList<E> newArrayList(){
		return new ArrayList<E>();
	}
	
	/**
	 * 将指定列表转换成由指定连接符连接的字符串列表
	 * @param list 原始列表
	 * @param stringField 取指定字段字符串形式
	 * @param delimiter 连接符
	 * @return 指定连接符连接的字符串
	 */
	public static <T> String listToString(List<T> list,String stringField,String delimiter){
		// Items are joined with the delimiter only between them: ["a","b","c"] with "," gives
		// "a,b,c". A null list gives "".
		StringBuffer buf = new StringBuffer();
		if(list !=null ){
			for(int i=0;i<list.size();i++){
				if(stringField != null && !"".equals(stringField)){
					// A non-empty stringField is read through its getter, so "name" calls
					// getName(). A missing getter yields null.
					buf.append((Object) ReflectTool.readFieldValue(list.get(i), stringField));
				}else{
					// A null item throws NullPointerException here, unlike arrayToString, which
					// appends nothing for it.
					buf.append(list.get(i).toString());
				}
				if(i<(list.size()-1)){
					buf.append(delimiter);
				}
			}
		}
		
		return buf.toString();
	}
	
	/**
	 * 将指定连接符连接的字符串转换成为字符串列表
	 * @param str 指定连接符连接的字符串源
	 * @param delimiter 连接符
	 * @return 列表形式的字段集合
	 */
	public static List<String> stringToList(String str,String delimiter){
		List<String> result = ListTool.newArrayList();
		if(str!=null && ! "".equals(str)){
			// The delimiter is a regular expression, and trailing empty pieces are dropped:
			// "a,b,," gives [a, b].
			String[] array = str.split(delimiter);
			for(String s : array){
				result.add(s);
			}
		}
		return result;
	}
	
	
	/**
	 * 数组、集合等经过toString后形成字符串列表
	 * @param array 数据源
	 * @param stringField 生成的字符串形式
	 * @param delimiter 连接符
	 * @return
	 */
	public static <T> String arrayToString(Object[] array,String stringField,String delimiter){
		StringBuffer buf = new StringBuffer();
		if(array !=null ){
			for(int i=0;i<array.length;i++){
				if(stringField != null && !"".equals(stringField)){
					buf.append((Object) ReflectTool.readFieldValue(array[i], stringField));
				}else{
					if(array[i]==null){
						buf.append("");
					}else{
						buf.append(array[i].toString());
					}
					
				}
				if(i<(array.length-1)){
					buf.append(delimiter);
				}
			}
		}
		
		return buf.toString();
	}
	
	
	/**
	 * 交集集合
	 * @param <T>
	 * @param lista
	 * @param listb
	 */
	public static <T> void intersection(List<T> lista,List<T> listb){
	    if(null==lista||null==listb) {return ;}
	    // Changes lista in place. Null items and items absent from listb are removed, while
	    // duplicates present in listb are kept.
	    for(int i=0;i<lista.size();i++){
	    	if(!isItemExist(listb, lista.get(i))){
	    		lista.remove(i);
	    		// Steps back because the removal shifted the next item into index i.
	    		i--;
	    	}
	    } 
	}
	
	/**
	 * 并集集合
	 * @param <T>
	 * @param lista
	 * @param listb
	 */
	public static <T> void outersection(List<T> lista,List<T> listb){
		linkList(lista, listb, true);
	}
	
	public static <T> boolean isItemExist(List<T> list,T item){
		// A null item is never found, even if the list holds null.
		if(list==null || list.size()==0 || item == null){
			return false;
		}
		for(int i=0;i<list.size();i++){
			if(item.equals(list.get(i))){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 列表链接为一个，主要用于重复集合中指定对象的过滤
	 * @param la 目标对象
	 * @param lb 源对象
	 * @param removeSameItem 源对象中与目标对象相同的，是否过滤？
	 * @return 链接之后的列表对象
	 */
	public static <T> List<T> linkList(List<T> la,List<T> lb,boolean removeSameItem){
		if(la == null && lb == null){
			la = new ArrayList<T>();
			return la;
		}
		// Returns lb itself, not a copy, so later changes to the result change lb.
		if(la == null && lb != null){
			la = lb;
			return la;
		}
		if(la != null && lb != null){
			for(int i=0;i<lb.size();i++){
				if(removeSameItem == false){
					la.add(lb.get(i));
				}else{
					// Items already added from lb count too, so duplicates inside lb also
					// collapse.
					if(isItemExist(la, lb.get(i))){
						continue;
					}else{
						la.add(lb.get(i));
					}
				}
			}
		}
		return la;
	}
	
	/**
	 * 从列表中删除指定对象
	 * @param list 目标对象
	 * @param item 指定对象
	 */
	public static <T> void removeListItem(List<T> list,T item){
		if(list==null || list.size()==0 || item == null){
			return;
		}
		for(int i=0;i<list.size();i++){
			if(item.equals(list.get(i))){
				list.remove(i);
				break;
			}
		}
	}
	
	/**
	 * 清除相同项
	 * @param list
	 */
	public static <T> void removeSameItem(List<T> list){
		if(list == null || list.size() <=0 ){
			return ;
		}
		List<Integer> indexs = new ArrayList<Integer>();
		int index=0;
		// Keeps the first occurrence: [a,b,a,c,a] collects indexes 2 and 4 for a and gives
		// [a,b,c].
		for(int i=0;i<list.size();i++){
			T t = list.get(i);
			//寻找与t相同的项
			for(int j=i;j<list.size();j++){
				// Items after index i must be non-null, or equals throws NullPointerException.
				if(j>i && list.get(j).equals(t)){
				   indexs.add(j);
				}
			}
			if(indexs.size()>0){
				// Removing from the highest index down keeps the lower collected indexes valid.
				for(int k=indexs.size()-1;k>=0;k--){
					index = indexs.get(k); //这里获取倒序的索引，进行清除
					list.remove(index);
				}			
			}
			indexs.clear();
			if(i == list.size()){
				break;
			}
		}
	}
	
	/**
	 * 向列表中添加对象
	 * @param list 列表
	 * @param item 对象
	 * @param allowRedup 是否允许重复
	 */
	public static <T> void addItem(List<T> list,T item,boolean allowRedup){
		if(list == null){
			throw new IllegalArgumentException("未设置目标列表或列表为空");
		}else if(list.size() == 0){
			list.add(item);
			return;
		}
		if(allowRedup==true){
			list.add(item);
		}else{
			if(!list.contains(item)){
				list.add(item);
			}
		}
	}
	
	/**
	 * 对列表进行排序处理
	 * @param list 列表
	 * @param asc true 为升序， false 为降序
	 * @param propertyName 排序参考属性
	 */
	@SuppressWarnings("unchecked")
	public static void sort(List<?> list,boolean asc,String... propertyName){
		ListSortTool sortTool = new ListSortTool();
		sortTool.sort(list, asc, propertyName);
	}
	
	/**
	 * 将数组转换成列表形式
	 * @param objectArray 数组对象
	 * @return
	 */
	public static <T> List<T> array2List(Object[] objectArray){
		List<T> result = new ArrayList<T>();
		for(int i=0;i<objectArray.length;i++){
			// The cast is unchecked, so a wrong element type surfaces only when the caller reads
			// it. A null array throws NullPointerException.
			result.add((T) objectArray[i]);
		}
		return result;
	}
	
	/**
	 * 列表转数组形式
	 * @param list
	 * @return
	 */
	public static <T> T[] list2Array(List<T> list,Class<T> type){
		// Creating the array with the given component type makes the T[] cast valid at runtime. A
		// primitive type cannot be cast to Object[].
		Object[] result = (Object[]) Array.newInstance(type, list.size()); 
		for(int i=0;i<list.size();i++){
			result[i] = list.get(i);
		}
		return (T[]) result;
	}
}
