/*
 * Calls the wrapped method with a null receiver; any failure is printed and gives null.
 */
package com.gardedor.ToolBox.ClassLoaders;

import java.lang.reflect.Method;

public class SmartClassLoaderMethodNode {
	Method method;

	public SmartClassLoaderMethodNode(Method method) {
		this.method = method;
	}

	public Object Invoke(Object[] args) {
		try {
			return method.invoke(null, args);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
}
