/*
 * Filters an array with a Predicate, returning the matches in their original order as an Object
 * array.
 */
package com.gardedor.ToolBox;

import java.util.ArrayList;

public final class ArrayLinq {
	public static <T> Object[] where(final Predicate<T> delegate, T[] array) {
		ArrayList<Object> arr=new ArrayList<Object>();
		for(T i:array){
			if(delegate.delegate(i)){
				arr.add(i);
			}
		}
		return arr.toArray();
	}
	public abstract class Predicate<T> {
		public abstract boolean delegate(T obj);
	}
}
