/*
 * Wraps a loaded Class for lookup by name: calling a static method, getting a method wrapper, or
 * loading another class through the same loader. Every lookup catches any failure, prints its
 * stack trace and returns null.
 */
package com.gardedor.ToolBox.ClassLoaders;

import java.lang.reflect.Method;

public class SmartClassLoaderClassNode {
	Class<?> cls;

	public SmartClassLoaderClassNode(Class<?> clazz) {
		this.cls = clazz;
	}

	public Object InvokeMethod(String methodname, Object[] args) {
		try {
			for (Method method : cls.getMethods()) {
				// Takes the first public method with this name and argument count, ignoring
				// parameter types, and calls it with a null receiver, so only static methods
				// succeed.
				if (method.getName().equals(methodname) && method.getParameterTypes().length == args.length) {
					return method.invoke(null, args);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public SmartClassLoaderMethodNode GetMethod(String methodname) {
		try {
			for (Method method : cls.getMethods()) {
				if (method.getName().equals(methodname)) {
					return new SmartClassLoaderMethodNode(method);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public SmartClassLoaderClassNode GetClass(String classname) {
		try {
			ClassLoader loader = cls.getClassLoader();
			return new SmartClassLoaderClassNode(Class.forName(classname, true,
					loader));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

}
