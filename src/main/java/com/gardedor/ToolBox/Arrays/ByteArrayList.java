/*
 * Keeps a growable list of primitive bytes in a plain byte array and exposes it through
 * List<Byte>, boxing values on the way out and unboxing them on the way in. The field length
 * counts the live elements at the front of array, and slots past it are ignored. Both add methods
 * call expandArray first, so at least three free slots exist before any write or shift. Removals
 * shift the tail left with System.arraycopy. The iterators read array and length live through the
 * outer instance, so changes made through them or through the list are seen at once.
 */
package com.gardedor.ToolBox.Arrays;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ByteArrayList implements List<Byte> {
	/**
	 * Backing storage; its length is the capacity, not the size.
	 */
	byte[] array;
	/**
	 * Number of live elements; indexes 0 to length-1 of array form the list.
	 */
	int length;

	public ByteArrayList(){
		array=new byte[100];

	}
	public ByteArrayList(int capacity){
		// A capacity of 0 works, because the first add grows the array to 10; a negative capacity
		// throws NegativeArraySizeException here.
		array=new byte[capacity];
	}
	// grows the backing array in steps of 10 until more than 2 slots are free
	boolean expandArray(){
		if(array.length-length>2){
			return true;
		}else{
			byte[] newArray=new byte[array.length+10];
			System.arraycopy(array,0,newArray,0,array.length);
			array=newArray;
			return expandArray();
		}
	}
	@Override
	public void add(int location, Byte object) {
		expandArray();
		// The element count is read before the post-increment; e.g. with length 3 and location 1,
		// two bytes move from 1..2 to 2..3 and length becomes 4.
		System.arraycopy(array,location,array,location+1,length++-location);
		array[location]=object;
	}

	@Override
	public boolean add(Byte object) {
		expandArray();
		array[length++]=object;
		return true;
	}

	@Override
	public boolean addAll(int location, Collection<? extends Byte> collection) {
		// tmp offsets each insert, so the elements keep their iteration order starting at
		// location; the result is true even for an empty collection.
		int tmp=0;
		for(byte i:collection){
			add(location+(tmp++),i);
		}
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends Byte> collection) {
		for(byte i:collection){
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
		// Only Byte objects can match, since getClass never returns the primitive byte.class; a
		// null argument throws NullPointerException from getClass.
		if(
				object.getClass()!=byte.class&
						object.getClass()!=Byte.class
				){
			return false;
		}
		for(int i=0;i<length;i++){
			if(array[i]==(byte)object){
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
	public Byte get(int location) {
		// Only the upper bound is checked here; a negative index still fails at the array access
		// with ArrayIndexOutOfBoundsException.
		if(location>=length){
			aioobe();
		}
		return array[location];
	}

	@Override
	public int indexOf(Object object) {
		if(
				object.getClass()!=byte.class&
						object.getClass()!=Byte.class
				){
			return -1;
		}
		for(int i=0;i<length;i++){
			if(array[i]==(byte)object){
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
	public Iterator<Byte> iterator() {
		return new Iterator<Byte>() {
			int pos=0;
			@Override
			public boolean hasNext() {
				if(pos<length)return true;
				else return false;
			}

			@Override
			public Byte next() {
				if(pos>=length){
					aioobe();
				}
				return array[pos++];
			}

			@Override
			public void remove() {
				// Removes the element that next returned, by its index, and steps back over it.
				ByteArrayList.this.remove(--pos);
			}
		};
	}

	@Override
	public int lastIndexOf(Object object) {
		if(
				object.getClass()!=byte.class&
						object.getClass()!=Byte.class
				){
			return -1;
		}
		for(int i=length-1;i>=0;i--){
			if(array[i]==(byte)object){
				return i;
			}
		}
		return -1;
	}

	@Override
	public ListIterator<Byte> listIterator() {
		return new ListIterator<Byte>() {
			ByteArrayList ial=ByteArrayList.this;
			int pos=0;
			// Index of the element most recently returned by next or previous; remove and set act
			// on it.
			int remIndex;
			@Override
			public void add(Byte object) {
				// Inserts before the cursor and moves past the new element, so the next call to
				// next returns the element that was at pos.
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
			public Byte next() {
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
			public Byte previous() {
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
				// After next, pos was remIndex+1, so this steps back over the removed slot; after
				// previous, pos already equals remIndex.
				pos=remIndex;
			}

			@Override
			public void set(Byte object) {
				// Replaces the element that next or previous returned.
				ial.set(remIndex,object);
			}
		};
	}

	@Override
	public ListIterator<Byte> listIterator(int location) {
		return new ListIterator<Byte>() {
			ByteArrayList ial=ByteArrayList.this;
			int pos=location;
			int remIndex;
			@Override
			public void add(Byte object) {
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
			public Byte next() {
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
			public Byte previous() {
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
			public void set(Byte object) {
				ial.set(remIndex,object);
			}
		};
	}

	@Override
	public Byte remove(int location) {
		if(location>=length){
			aioobe();
		}
		byte tmp=array[location];
		// Moves the length-location-1 tail elements one slot left; e.g. with length 5 and location
		// 1, indexes 2..4 move to 1..3.
		System.arraycopy(array,location+1,array,location,length-location-1);
		length--;
		return tmp;
	}

	@Override
	public boolean remove(Object object) {
		if(
				object.getClass()!=byte.class&
						object.getClass()!=Byte.class
				){
			return false;
		}
		if(indexOf(object)<0){
			return false;
		}
		// Only the first occurrence goes; remove(int) returns a boxed value that is never null, so
		// a found element yields true.
		if(remove(indexOf(object))!=null){
			return true;
		}
		return false;
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		boolean res=false;
		for(Object i:collection){
			// Repeats until remove fails, so every occurrence of each element is removed.
			while(remove(i)){
				res=true;
			}
		}
		return res;
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		boolean changed=false;
		// Walks from the end, so the left shift inside remove(i) only moves elements that were
		// already checked.
		for(int i=length-1;i>=0;i--){
			if(!collection.contains(array[i])){
				remove(i);
				changed=true;
			}
		}
		return changed;
	}

	@Override
	public Byte set(int location, Byte object) {
		if(location>=length){
			aioobe();
		}
		expandArray();
		byte tmp=array[location];
		array[location]=object;
		return tmp;
	}

	@Override
	public int size() {
		return length;
	}

	@Override
	public List<Byte> subList(int start, int end) {
		// Builds an independent copy of the range, not a view.
		List<Byte> l=new ByteArrayList();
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
			// Arrays.copyOf keeps the runtime component type of the given array; if the given
			// array is longer, slots past length keep their old contents.
			array=Arrays.copyOf(array,length);
		}
		for(int i=0;i<length;i++){
			array[i]=(T)Byte.valueOf(this.array[i]);
		}
		return array;
	}

	void aioobe(){
		throw new ArrayIndexOutOfBoundsException();
	}
}
