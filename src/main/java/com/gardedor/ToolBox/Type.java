/*
 * Finds a public member of a class by name through reflection and uses it, with the kind of access
 * chosen by INVOKE_* bit flags. InvokeMember tries a method call, then a field read, then either a
 * field write or a new instance, and returns at the first step that yields a value. Only static
 * members are considered unless INVOKE_INSTANCE is set.
 */
package com.gardedor.ToolBox;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Type{

	/**
	 * Each flag is a distinct bit, so they combine with |; INVOKE_GET_FIELD|INVOKE_IGNORE_CASE is
	 * 18.
	 */
	public static final int INVOKE_CREATE_INSTANCE=8;
	public static final int INVOKE_GET_FIELD=2;
	public static final int INVOKE_SET_FIELD=4;
	@Deprecated
	public static final int INVOKE_METHOD=1;
	public static final int INVOKE_IGNORE_CASE=16;
	public static final int INVOKE_INSTANCE=32;
	public static Object InvokeMember(Class<?> clazz,String name,Object obj/**Null if static*/,int invokeflag/**Combination of INVOKE_* flags*/,Object[] args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, InstantiationException{
		boolean ignoreCase=(invokeflag&INVOKE_IGNORE_CASE)!=0;
		if(ignoreCase)name=name.toLowerCase();
		// getMethods also lists inherited public methods.
		if((invokeflag&INVOKE_METHOD)!=0)for(Method method:clazz.getMethods()){
			if(((method.getModifiers()&Modifier.STATIC)!=0)||((invokeflag&INVOKE_INSTANCE)!=0)){
				if(ignoreCase?!method.getName().toLowerCase().equals(name):!method.getName().equals(name))continue;
				// The argument count must equal the parameter count, and null args counts as zero.
				if(method.getParameterTypes().length!=(args==null?0:args.length))continue;
				try{
					return method.invoke(obj,args);
				}catch(IllegalArgumentException refused){
					// This overload's parameters don't take the arguments: the next one is tried
				}
			}
		}
		if((invokeflag&INVOKE_GET_FIELD)!=0)for(Field field:clazz.getFields()){
			if(((field.getModifiers()&Modifier.STATIC)!=0)||((invokeflag&INVOKE_INSTANCE)!=0)){
				if(ignoreCase?!field.getName().toLowerCase().equals(name):!field.getName().equals(name))continue;
				return field.get(obj);
			}
		}
		// If INVOKE_SET_FIELD is absent, INVOKE_CREATE_INSTANCE is checked and otherwise
		// IllegalArgumentException is thrown, so INVOKE_METHOD alone with no match throws. A set
		// writes args[0] to every matching field and returns null.
		if((invokeflag&INVOKE_SET_FIELD)!=0)for(Field field:clazz.getFields()){
			if(((field.getModifiers()&Modifier.STATIC)!=0)||((invokeflag&INVOKE_INSTANCE)!=0)){
				if(ignoreCase?!field.getName().toLowerCase().equals(name):!field.getName().equals(name))continue;
				field.set(obj,args[0]);
			}
		}else if((invokeflag&INVOKE_CREATE_INSTANCE)!=0){
			// For these primitives the boxed zero of that type is returned.
			if(clazz==int.class)return 0;
			else if(clazz==byte.class)return (byte)0;
			else if(clazz==float.class)return (float)0;
			else if(clazz==double.class)return (double)0;
			else{
				// Uses the public no-argument constructor.
				return clazz.newInstance();
			}
		}else throw new IllegalArgumentException();
		return null;
	}
	public native void a();
}
