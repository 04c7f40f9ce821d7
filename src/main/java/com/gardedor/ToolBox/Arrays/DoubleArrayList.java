/*
 * Stores a growable list of primitive doubles in a double array and presents it as List<Double>,
 * unboxing on insert and boxing on read. The length field marks how many leading slots are live.
 * Each single-element add first calls expandArray, which adds ten slots at a time until more than
 * two are free. Removal copies the tail down over the gap. The iterators keep only a cursor and
 * read the outer array and length directly, so they always see the list's current state.
 */
package com.gardedor.ToolBox.Arrays;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class DoubleArrayList implements List<Double> {
	/**
	 * Backing storage, which can hold more slots than the list uses.
	 */
	double[] array;
	/**
	 * Size of the list; only array[0] to array[length-1] count.
	 */
	int length;

	public DoubleArrayList(){
		array=new double[100];

	}
	public DoubleArrayList(int capacity){
		// The capacity is used as given; 0 is valid because add grows it first.
		array=new double[capacity];
	}
	// grows the backing array in steps of 10 until more than 2 slots are free
	boolean expandArray(){
		if(array.length-length>2){
			return true;
		}else{
			double[] newArray=new double[array.length+10];
			System.arraycopy(array,0,newArray,0,array.length);
			array=newArray;
			return expandArray();
		}
	}
	@Override
	public void add(int location, Double object) {
		expandArray();
		// expandArray has already left at least three free slots, so the one-slot right shift
		// fits; e.g. with length 2 and location 0, two doubles move to 1..2.
		System.arraycopy(array,location,array,location+1,length++-location);
		array[location]=object;
	}

	@Override
	public boolean add(Double object) {
		expandArray();
		array[length++]=object;
		return true;
	}

	@Override
	public boolean addAll(int location, Collection<? extends Double> collection) {
		int tmp=0;
		// Inserting at location, then location+1 and so on keeps the collection's order; a null
		// element fails on unboxing.
		for(double i:collection){
			add(location+(tmp++),i);
		}
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends Double> collection) {
		for(double i:collection){
			add(i);
		}
		return true;
	}

	@Override
	public void clear() {
		length=0;
	}

	@Override
	public boolean contains(Object object) {
		// Only Double objects pass, since getClass never yields double.class; a null argument
		// throws NullPointerException.
		if(
				object.getClass()!=double.class&
						object.getClass()!=Double.class
				){
			return false;
		}
		for(int i=0;i<length;i++){
			// Primitive == is used, so a NaN never matches, and 0.0 and -0.0 match each other.
			if(array[i]==(double)object){
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		for(Object i:collection){
			if(!contains(i)){
				return false;
			}
		}
		return true;
	}

	@Override
	public Double get(int location) {
		// The check covers only the upper bound; a negative index fails at the array access
		// itself.
		if(location>=length){
			aioobe();
		}
		return array[location];
	}

	@Override
	public int indexOf(Object object) {
		if(
				object.getClass()!=double.class&
						object.getClass()!=Double.class
				){
			return -1;
		}
		for(int i=0;i<length;i++){
			if(array[i]==(double)object){
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean isEmpty() {
		if(length==0){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public Iterator<Double> iterator() {
		return new Iterator<Double>() {
			// The cursor reads length on every call, so removals through this iterator's remove
			// keep hasNext correct.
			int pos=0;
			@Override
			public boolean hasNext() {
				if(pos<length)return true;
				else return false;
			}

			@Override
			public Double next() {
				if(pos>=length){
					aioobe();
				}
				return array[pos++];
			}

			@Override
			public void remove() {
				// Removes the element that next returned, by its index, and steps back over it.
				DoubleArrayList.this.remove(--pos);
			}
		};
	}

	@Override
	public int lastIndexOf(Object object) {
		if(
				object.getClass()!=double.class&
						object.getClass()!=Double.class
				){
			return -1;
		}
		// Searches downward, so the first match is the highest index holding the value.
		for(int i=length-1;i>=0;i--){
			if(array[i]==(double)object){
				return i;
			}
		}
		return -1;
	}

	@Override
	public ListIterator<Double> listIterator() {
		return new ListIterator<Double>() {
			DoubleArrayList ial=DoubleArrayList.this;
			int pos=0;
			int remIndex;
			@Override
			public void add(Double object) {
				// Adds before the cursor and skips past the new element, matching the cursor
				// contract of ListIterator.add.
				ial.add(pos++,object);
			}

			@Override
			public boolean hasNext() {
				if(pos<length){
					return true;
				}else{
					return false;
				}
			}

			@Override
			public boolean hasPrevious() {
				if(pos>0){
					return true;
				}
				return false;
			}

			@Override
			public Double next() {
				if(pos>=length){
					aioobe();
				}
				return array[remIndex=pos++];
			}

			@Override
			public int nextIndex() {
				return pos;
			}

			@Override
			public Double previous() {
				if(length==0){
					aioobe();
				}
				// Only an empty list is rejected, and then the cursor steps back to the index it
				// returns.
				return array[remIndex=--pos];
			}

			@Override
			public int previousIndex() {
				return pos-1;
			}

			@Override
			public void remove() {
				ial.remove(remIndex);
				// Puts the cursor where the removed element was; after next this undoes the
				// advance, and after previous it leaves pos unchanged.
				pos=remIndex;
			}

			@Override
			public void set(Double object) {
				// Replaces the element that next or previous returned.
				ial.set(remIndex,object);
			}
		};
	}

	@Override
	public ListIterator<Double> listIterator(int location) {
		return new ListIterator<Double>() {
			DoubleArrayList ial=DoubleArrayList.this;
			// Starts at location, so previous returns the element just before it and next returns
			// the one at it.
			int pos=location;
			int remIndex;
			@Override
			public void add(Double object) {
				ial.add(pos++,object);
			}

			@Override
			public boolean hasNext() {
				if(pos<length){
					return true;
				}else{
					return false;
				}
			}

			@Override
			public boolean hasPrevious() {
				if(pos>0){
					return true;
				}
				return false;
			}

			@Override
			public Double next() {
				if(pos>=length){
					aioobe();
				}
				return array[remIndex=pos++];
			}

			@Override
			public int nextIndex() {
				return pos;
			}

			@Override
			public Double previous() {
				if(length==0){
					aioobe();
				}
				return array[remIndex=--pos];
			}

			@Override
			public int previousIndex() {
				return pos-1;
			}

			@Override
			public void remove() {
				ial.remove(remIndex);
				pos=remIndex;
			}

			@Override
			public void set(Double object) {
				ial.set(remIndex,object);
			}
		};
	}

	@Override
	public Double remove(int location) {
		if(location>=length){
			aioobe();
		}
		double tmp=array[location];
		// Shifts length-location-1 doubles left; removing the last element copies nothing and only
		// shrinks length.
		System.arraycopy(array,location+1,array,location,length-location-1);
		length--;
		return tmp;
	}

	@Override
	public boolean remove(Object object) {
		if(
				object.getClass()!=double.class&
						object.getClass()!=Double.class
				){
			return false;
		}
		if(indexOf(object)<0){
			return false;
		}
		if(remove(indexOf(object))!=null){
			return true;
		}
		return false;
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		boolean res=false;
		for(Object i:collection){
			// Calls remove until it returns false, so every copy of each value is removed, not
			// just the first.
			while(remove(i)){
				res=true;
			}
		}
		return res;
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		boolean changed=false;
		// Goes from the end so that shifts caused by remove(i) only touch indexes already checked;
		// returns true if anything was removed.
		for(int i=length-1;i>=0;i--){
			if(!collection.contains(array[i])){
				remove(i);
				changed=true;
			}
		}
		return changed;
	}

	@Override
	public Double set(int location, Double object) {
		if(location>=length){
			aioobe();
		}
		expandArray();
		double tmp=array[location];
		// The old value is read before the overwrite and returned boxed.
		array[location]=object;
		return tmp;
	}

	@Override
	public int size() {
		return length;
	}

	@Override
	public List<Double> subList(int start, int end) {
		List<Double> l=new DoubleArrayList();
		// get checks each index against this list's length before the value is copied into the new
		// list.
		for(int i=start;i<end;i++){
			l.add(get(i));
		}
		return l;
	}

	@Override
	public Object[] toArray() {
		Object[] rarray=new Object[length];
		for(int i=0;i<length;i++){
			rarray[i]=array[i];
		}
		return rarray;
	}

	@Override
	public <T> T[] toArray(T[] array) {
		if(array.length<length){
			// A new array is made only when the given one is too short; otherwise values are
			// written into the caller's array and it is returned.
			array=Arrays.copyOf(array,length);
		}
		for(int i=0;i<length;i++){
			array[i]=(T)Double.valueOf(this.array[i]);
		}
		return array;
	}

	void aioobe(){
		throw new ArrayIndexOutOfBoundsException();
	}
}
