/*
 * Wraps an Object array and edits it, returning itself for chaining. Append, delete, insert and
 * findObjects each replace the array with a newly built one, while set writes into the existing
 * array without growing it.
 */
package com.gardedor.ToolBox;

import com.gardedor.SpoofBrowser.classes.Tools;

public class ArrayEditor<T> {
	public Object[] array;

	public ArrayEditor(T[] array) {
		this.array = array;
	}

	public ArrayEditor() {
		this.array = new Object[0];
	}

	public ArrayEditor<T> append(T object) {
		return append((T[]) new Object[]{object});
	}

	public ArrayEditor<T> append(T[] objects) {
		array = Tools.concatArray(array, objects);
		return this;
	}

	/**
	 * Removes the range from start up to but not including end; with 5 items, delete(1,3) leaves
	 * items 0, 3 and 4. An end before start clears everything, and a range past the end leaves the
	 * array unchanged.
	 */
	public ArrayEditor<T> delete(int start, int end) {
		if (end < start) {
			return delete(0, array.length);
		}
		if (array.length < start) {
			return this;
		}
		if (end > array.length) {
			return this;
		}
		Object[] bkup = array;
		array = new Object[array.length - (end - start)];
		Tools.arraycopy(bkup, 0, array, 0, start);
		Tools.arraycopy(bkup, end, array, start, bkup.length - end);
		return this;
	}

	/**
	 * pos may run from 0 to length; the old items from pos onward move right by objects.length.
	 */
	public ArrayEditor<T> insert(int pos, T[] objects) {
		Object[] temp = new Object[array.length + objects.length];
		Tools.arraycopy(array, 0, temp, 0, pos);
		Tools.arraycopy(objects, 0, temp, pos, objects.length);
		Tools.arraycopy(array, pos, temp, pos + objects.length, array.length - pos);
		array = temp;
		return this;
	}

	public ArrayEditor<T> insert(int pos, T objects) {
		return insert(pos, (T[]) new Object[]{objects});
	}

	/**
	 * Overwrites from pos onward; pos plus objects.length must not exceed the current length.
	 */
	public ArrayEditor<T> set(int pos, T[] objects) {
		for (int i = 0;i < objects.length;i++) {
			array[pos + i] = objects[i];
		}
		return this;
	}

	public ArrayEditor<T> set(int pos, Object objects) {
		return set(pos, (T[]) new Object[]{objects});
	}
	public static abstract class ArrayEditorFindObjects<T>{
		public abstract boolean onCheck(int position,T object);
	}
	/**
	 * Keeps only items the callback accepts, in their original order, and replaces the array with
	 * them.
	 */
	public ArrayEditor<T> findObjects(ArrayEditorFindObjects<T> aefo){
		ArrayEditor<T> ae=new ArrayEditor<T>();
		for(int i=0;i<array.length;i++){
			if(aefo.onCheck(i,(T)array[i])){
				ae.append((T)array[i]);
			}
		}
		array=ae.array;
		return this;
	}

	public int length() {
		return array.length;
	}

	/**
	 * copyArray must hold at least length() items; it is filled and returned.
	 */
	public T[] toArray(T[] copyArray) {
		Tools.arraycopy(array, 0, copyArray, 0, array.length);
		return copyArray;
	}

	public Object[] toArray() {
		Object[] copyArray = new Object[length()];
		Tools.arraycopy(array, 0, copyArray, 0, array.length);
		return copyArray;
	}

}
