/*
 * Reads, writes and invokes members of objects by name through public getX/setX methods,
 * reflection and the JavaBeans Introspector. getFieldGetter or getFieldSetter builds the accessor
 * name. getMethodByName or a scan of getMethods finds the Method, and invokeIt or setFieldValue
 * calls it. Most lookup and invocation failures are logged or printed and become a null result or
 * a skipped step instead of an exception.
 */
package com.veldevio.toolkit;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 类反向工具类
 */
@SuppressWarnings("unchecked")
public class ReflectTool {
	
	private static Log logger = LogFactory.getLog("com.veldevio.toolkit.ReflectTool");
	
	/**
	 * 根据字段名称从指定类中查找匹配Field
	 * @param c 指定类
	 * @param fieldName 字段名称
	 * @return
	 */
	public static Field getField(Class<?> c,String fieldName){
		// Looks first at the class's own declared fields, then recurses up the superclass chain.
		// When no class up to Object declares the name, the superclass is null and the result is
		// null.
		Field f = null;
		try{
	    	f = c.getDeclaredField(fieldName);
		}catch(NoSuchFieldException e){
			Class<?> c1 = c.getSuperclass();
			if(c1!=null){
				return getField(c1,fieldName);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return f;
	}
	

	/**
	 * 获取对象指定字段值;对象可为Map对象！
	 * @param obj 对象
	 * @param fieldname 字段名称
	 * @return
	 */
	public static <T> T getFieldValue(Object obj,String fieldname){
		T result=null;
		// A Map is read by key, so getFieldValue(map, "age") returns map.get("age"). Any other
		// object goes through its public getter.
		if(obj instanceof Map){
			Map mapObj = (Map)obj;
			result = (T) mapObj.get(fieldname);
		}else{
			result = invokeIt(obj, getFieldGetter(fieldname), null);
		}

		return result;
	}
	
    /**
     * 设置对象指定字段值
     * @param obj 对象
     * @param fieldname 字段名称
     */
	public static void setFieldValue(Object obj,String fieldname,Object value){
			String setter = getFieldSetter(fieldname);
			Method method=null;
		    // The first public method with the setter's name is taken, whatever its parameters.
		    // With overloaded setters the pick depends on the order of getMethods, which is
		    // unspecified.
		    Method[] methods = obj.getClass().getMethods();
		    for(int i = 0 ; i < methods.length ; i++){
		    	if(setter.equals(methods[i].getName())){
		    		method=methods[i];
		    		break;
		    	}
		    }
		    if(method!=null){
		    	try {
					// Failures are logged and not rethrown, so a caller such as MapTool.apply goes
					// on with the next value.
					method.invoke(obj, value);
				}catch(InvocationTargetException e){
					logger.error("InvocationTargetException:"+e.getMessage());
					if(logger.isDebugEnabled()){
					   e.printStackTrace();
					}
				}catch (IllegalAccessException e) {
					logger.error("IllegalAccessException:"+e.getMessage());
					if(logger.isDebugEnabled()){
						  e.printStackTrace();
					 }
				}catch (IllegalArgumentException e) {
					logger.error("IllegalArgumentException:"+e.getMessage()+"=> "+obj.getClass().getName()+"."+method.getName());
					if(logger.isDebugEnabled()){
					   e.printStackTrace();
					}
				}
		    }
	}
	
	
	/**
	 * 根据方法名称寻找对应的方法体，用于对象方法的反向调用<br>
	 * @param methodname 方法名称
	 * @return
	 */
	public static Method getMethodByName(Class<?> c,String methodname,Class<?>... param){
		Method method=null;
		if(c==null || methodname==null || methodname.equals("")){
			return method;
		}
		try{
			
		     // A non-empty array whose first entry is a class asks for an exact signature.
		     // invokeIt passes one Class<?> that varargs wraps into an array, so a null there
		     // arrives as {null} and takes the name-only branch.
		     if(param!=null && param.length>0 && param[0] != null){
			    method=c.getMethod(methodname, param);
		     }else{
		        try{
			       //不指定参数
		    	   method=c.getMethod(methodname);
		        }catch(Exception e){}
		        
		    	// When no no-argument method exists, the first public method with that name is
		    	// taken, whatever its parameters.
		    	if(method==null){
		    		//获取同名方法体
		    		Method[] ms = c.getMethods();
		    		for(int i=0;i<ms.length;i++){
		    			if(ms[i].getName().equals(methodname)){
		    				method=ms[i];
		    				break;
		    			}
		    		}
		    	}
	    	}
		}catch(NoSuchMethodError e){
			logger.debug("类["+c.getName()+"]给定名称成员函数[" +methodname+"]不存在！");
		}catch(NoSuchMethodException e){
			logger.debug("类["+c.getName()+"]给定名称成员函数[" +methodname+"]不存在！");
		}catch(Exception e){
			e.printStackTrace();
		}
		return method;
	}
	
	
	/**
	 * 对象方法调用
	 * @param methodName 方法名称
	 * @param args 参数数据
	 * @return
	 */
	public static <T> T invokeIt(Object obj,String methodName,Class<?> param,Object... args){
		T result=null;
		// If the exact lookup fails, the name-only lookup is tried. Any exception from invoke is
		// printed and null is returned.
		Method m = getMethodByName(obj.getClass(),methodName,param);
		if(m==null){
			m = getMethodByName(obj.getClass(),methodName);
		}
		if(m!=null){
			Object t;
			try{
				t = m.invoke(obj,args);
				// The cast is unchecked, so a wrong result type fails only where the caller uses
				// the value.
				result = (T) t;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	

	/**
	 * 对列表中各对象调用指定名称的方法
	 * @param list 对象列表
	 * @param method 方法名称
	 */
    protected <T> void invokeIt(List<T> list,String method){
		// Unlike the static members, this is an instance method. It calls the named method with no
		// arguments on each element.
		if(list!=null && list.size()>0){
			for(int i=0;i<list.size();i++){
			   invokeIt(list.get(i),method,null);
			}
		}
	}
   
	
	/**
	 * 读取对象指定field的内容
	 * @param obj 对象
	 * @param fieldName field名称
	 * @return
	 */
	public static <T> T  readFieldValue(Object obj,String fieldName){
		//读取指定名称的Field
		return invokeIt(obj,getFieldGetter(fieldName),null);
	}
	
	
	/**
	 * 根据字段名称反向获取字段对应getter方法名称 
	 * @param fieldName 字段名
	 * @return
	 */
	public static String getFieldGetter(String fieldName){
		// getFieldGetter("name") gives "getName". Only the get prefix is built, and an empty name
		// makes substring throw.
		return "get"+fieldName.substring(0, 1).toUpperCase()+fieldName.substring(1);
	}
	
	
	
	/**
	 * 根据字段名称反向获取字段对应setter方法名称 
	 * @param fieldname 字段名
	 * @return
	 */
	public static String getFieldSetter(String fieldname){
		return "set"+fieldname.substring(0, 1).toUpperCase()+fieldname.substring(1);
	}
	
	/**
	 * 检查fieldName字段是否存在于目标对象中
	 * @param clazz 目标
	 * @param fieldName 字段名称
	 * @return
	 */
	public static boolean isFieldExist(Class<?> clazz,String fieldName){
		if(clazz==null || fieldName==null || fieldName.equals("")){
			return false;
		}else{
			String getter = getFieldGetter(fieldName);
			// A public method with the getter name counts as the field being present; declared
			// fields are not checked.
			Method method = getMethodByName(clazz,getter);
			if(method!=null){
				return true;
			}else{
				return false;
			}
		}
	}
	
	
	/**
	 * 拷贝两个对象，相关f_参数进行拷贝，其它属性不变
	 * @param src 源对象
	 * @param dest 目标对象
	 */
	public static  void copyObject(Object src,Object dest){
		if(src == null || dest == null ){
			logger.warn("对象拷贝参数不合法");
			return;
		}
		try{
		   Method[] methods = src.getClass().getMethods();
		   for(int i=0;i<methods.length;i++){
			   Method getter = methods[i];
			   // Only getters whose names start with getF_ are copied, so getF_name pairs with
			   // setF_name. Setters come from the source class, and the first exception ends the
			   // copy, leaving values already set in place.
			   if(getter.getName().startsWith("getF_")){
				   Object value = getter.invoke(src);
				   String setterName = getter.getName().replaceFirst("get","set");
				   for(int j=0;j<methods.length;j++){
					   if(methods[j].getName().equals(setterName)){
						   methods[j].invoke(dest, value);
						   break;
					   }
				   }
			   }
		   }
		}catch(Exception e){
			logger.warn("对象拷贝异常:"+e.getMessage());
		}
	}
	
	/**
	 * 获取字段值类型
	 * @param objClass 对象类型
	 * @param fieldName 字段名称
	 * @return
	 */
	public static Class<?> getFieldType(Class<?> objClass,String fieldName){
		if(objClass==null || fieldName==null || "".equals(fieldName)){
			return null;
		}
		String getter = getFieldGetter(fieldName);
		Method m;
		try {
			// getMethod finds only a public getter with no parameters, and that getter's return
			// type is the result.
			m = objClass.getMethod(getter);
			if(m==null){
				return null;
			}else{
				return m.getReturnType();
			}
		} catch (SecurityException e) {
			if(logger.isDebugEnabled()){
				e.printStackTrace();
				return null;
			}else{
				logger.debug("查询对象属性类型时异常："+e.getMessage());
				return null;
			}
		} catch (NoSuchMethodException e) {
			if(logger.isDebugEnabled()){
				e.printStackTrace();
				return null;
			}else{
				logger.debug("查询对象属性类型时异常："+e.getMessage());
				return null;
			}
			
		}	
	}
	
	
	/**
	 * 获取对象指定字段值的字符串形式，用于列表集合中对象进行再加工
	 * @param object 对象
	 * @param fieldName 字段名称
	 * @return
	 */
	public static String getFieldStringValue(Object object, String fieldName) {
		Object indexVal = readFieldValue(object, fieldName);
		// String.valueOf turns a null value into the text "null".
		return String.valueOf(indexVal);
	}
	
	/**
	 * 获取给定前辍的字段集合,缺省前辍获取实例中的所有字段值;
	 * @param prefix 传递前缀
	 * @return
	 * @throws IntrospectionException
	 */
	public static String[] getDataFields(Object entityObj,String prefix) throws IntrospectionException{
		String[] result = null;
		BeanInfo info = Introspector.getBeanInfo(entityObj.getClass());
		PropertyDescriptor[] props = info.getPropertyDescriptors();
		String fs = "";
		for (PropertyDescriptor pd : props) {
			// Only properties with both read and write methods count, which leaves out the
			// read-only class property that comes from getClass.
			if(pd.getWriteMethod() != null && pd.getReadMethod() != null){
				String fieldName = pd.getName();
				if(prefix !=null && fieldName.startsWith(prefix) ){
					fs += pd.getName()+",";
				}else if(prefix==null){
					fs += pd.getName()+",";
				}else{
					continue;
				}
			}else{
				continue;
			}
		}
		// split drops the trailing comma. With no property, the result is empty.
		result = fs.isEmpty() ? new String[0] : fs.split(",");
		return result;
	}
	

    /**
     * 工具类动态实例化对象
     * @param classname
     * @return
     */
	public static <T> T newInstance(String classname){
		try {
			Class<T> clazz = (Class<T>) Class.forName(classname);
			// Class.newInstance needs an accessible no-argument constructor. The three caught
			// failures are printed and null is returned.
			return clazz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

}
