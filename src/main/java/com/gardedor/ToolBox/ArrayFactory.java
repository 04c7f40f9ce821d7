/*
 * Creates typed arrays of a requested length through a shared list of factories, one registered
 * for each boxed number type, Character, Void, String and Object. requestCreate with a Class scans
 * the factories in registration order and falls back to reflection. The generic form reads a
 * return type by reflection from Trick, tries a primitive array, then a factory whose onRequest
 * return type matches, and finally an Object array.
 */
package com.gardedor.ToolBox;

import java.lang.reflect.Array;
import java.util.ArrayList;

public abstract class ArrayFactory<T> {
	public abstract T[] onRequest(int length);
	/**
	 * Shared static list; registFactory appends, so for a type registered twice the earlier
	 * factory is found first.
	 */
	private static ArrayList<ArrayFactory<?>> factories;
	static {
		factories = new ArrayList<ArrayFactory<?>>();
		registFactory(new ArrayFactory<Integer>() {
				public Integer[] onRequest(int length) {
					return new Integer[length];
				}
			});
		registFactory(new ArrayFactory<Byte>() {
				public Byte[] onRequest(int length) {
					return new Byte[length];
				}
			});
		registFactory(new ArrayFactory<Long>() {
				public Long[] onRequest(int length) {
					return new Long[length];
				}
			});
		registFactory(new ArrayFactory<Short>() {
				public Short[] onRequest(int length) {
					return new Short[length];
				}
			});
		registFactory(new ArrayFactory<Character>() {
				public Character[] onRequest(int length) {
					return new Character[length];
				}
			});
		registFactory(new ArrayFactory<Double>() {
				public Double[] onRequest(int length) {
					return new Double[length];
				}
			});
		registFactory(new ArrayFactory<Float>() {
				public Float[] onRequest(int length) {
					return new Float[length];
				}
			});
		registFactory(new ArrayFactory<Void>() {
				public Void[] onRequest(int length) {
					return new Void[length];
				}
			});
		registFactory(new ArrayFactory<String>() {
				public String[] onRequest(int length) {
					return new String[length];
				}
			});
		registFactory(new ArrayFactory<Object>() {
				public Object[] onRequest(int length) {
					return new Object[length];
				}
			});
	}
	public static void registFactory(ArrayFactory<?> factory) {
		factories.add(factory);
	}
	public static <T> T[] requestCreate(int length) {
		Object tmpArray=null;
		try {
			// Reads the declared return type of Trick.m by reflection and asks for a primitive
			// array of that component type; null from that call moves on to the factory scan.
			tmpArray = createPrimitiveArray(((new Trick<T>()).getClass().getMethod("m").getReturnType()), length);
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		}
		if (tmpArray != null) {
			return ((T[]) tmpArray);
		}

		for (ArrayFactory<?> i : factories) {
			try {
				// Skips a factory unless its onRequest's reflected return type equals that same
				// Trick.m return type.
				if (i.getClass().getMethod("onRequest", Integer.TYPE).getReturnType() != (new Trick<T>().getClass().getMethod("m").getReturnType())) {
					continue;
				}
				return (T[]) i.onRequest(length);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		return (T[]) new Object[length];
	}
	/**
	 * Uses the first registered factory whose onRequest returns an array of type, else a plain
	 * array of type.
	 */
	public static <T> T[] requestCreate(Class<T> type, int length) {
		for (ArrayFactory<?> i : factories) {
			// Each factory is probed with a zero-length request to learn its component type; for
			// String.class the String factory matches and makes the real array.
			if (i.onRequest(0).getClass().getComponentType() == type) {
				return (T[]) i.onRequest(length);
			}
		}
		return (T[]) Array.newInstance(type, length);
	}
	/**
	 * Returns the primitive array as an Object, for example int[3] for Integer.TYPE and size 3,
	 * and null for void or any non-primitive type.
	 */
	private static Object createPrimitiveArray(Class<?> componentType, int size) {
		if (componentType == Boolean.TYPE) {
			return new boolean[size];
		} else if (componentType == Byte.TYPE) {
			return new byte[size];
		} else if (componentType == Character.TYPE) {
			return new char[size];
		} else if (componentType == Short.TYPE) {
			return new short[size];
		} else if (componentType == Integer.TYPE) {
			return new int[size];
		} else if (componentType == Long.TYPE) {
			return new long[size];
		} else if (componentType == Float.TYPE) {
			return new float[size];
		} else if (componentType == Double.TYPE) {
			return new double[size];
		} else if (componentType == Void.TYPE) {
			return null;
		} else {
			return null;
		}
	}
	private static class Trick<T>{
		public T[] m(){
			return null;
		}
		public T z(){
			return null;
		}
	}
}
