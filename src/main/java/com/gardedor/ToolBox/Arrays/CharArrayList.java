/*
 * Holds a growable list of primitive chars in a char array behind the List<Character> interface,
 * unboxing each Character on insert and boxing on read. Only the first length slots of array are
 * part of the list. expandArray runs before every single-element add and keeps at least three
 * spare slots. Removal closes the gap by copying the tail one slot left. All iterators share the
 * outer array and length rather than snapshots, so an edit made through an iterator is at once
 * visible to the list and the reverse.
 */
package com.gardedor.ToolBox.Arrays;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CharArrayList implements List<Character> {
	/**
	 * Capacity is array.length; size is tracked separately in length.
	 */
	char[] array;
	/**
	 * Count of live chars; array slots at this index and beyond hold leftovers from earlier
	 * removals or clear.
	 */
	int length;

	public CharArrayList(){
		// Default capacity of 100 with no elements.
		array=new char[100];

	}
	public CharArrayList(int capacity){
		array=new char[capacity];
	}
	// grows the backing array in steps of 10 until more than 2 slots are free
	boolean expandArray(){
		if(array.length-length>2){
			return true;
		}else{
			char[] newArray=new char[array.length+10];
			System.arraycopy(array,0,newArray,0,array.length);
			array=newArray;
			return expandArray();
		}
	}
	@Override
	public void add(int location, Character object) {
		expandArray();
		// Moves length-location chars right by one before writing; e.g. with length 4 and location
		// 4, zero chars move, so this acts as an append.
		System.arraycopy(array,location,array,location+1,length++-location);
		array[location]=object;
	}

	@Override
	public boolean add(Character object) {
		expandArray();
		array[length++]=object;
		return true;
	}

	@Override
	public boolean addAll(int location, Collection<? extends Character> collection) {
		int tmp=0;
		// Each char unboxes from the collection, so a null element throws NullPointerException.
		for(char i:collection){
			add(location+(tmp++),i);
		}
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends Character> collection) {
		for(char i:collection){
			add(i);
		}
		return true;
	}

	@Override
	public void clear() {
		// Only the count is reset; the old chars stay in array until they are overwritten.
		length=0;
	}

	@Override
	public boolean contains(Object object) {
		// A Character is the only type that passes, because getClass never returns char.class;
		// null throws NullPointerException.
		if(
				object.getClass()!=char.class&
						object.getClass()!=Character.class
				){
			return false;
		}
		for(int i=0;i<length;i++){
			if(array[i]==(char)object){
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
	public Character get(int location) {
		if(location>=length){
			aioobe();
		}
		return array[location];
	}

	@Override
	public int indexOf(Object object) {
		if(
				object.getClass()!=char.class&
						object.getClass()!=Character.class
				){
			return -1;
		}
		for(int i=0;i<length;i++){
			if(array[i]==(char)object){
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
	public Iterator<Character> iterator() {
		return new Iterator<Character>() {
			// Cursor over the live elements; next throws once it reaches length.
			int pos=0;
			@Override
			public boolean hasNext() {
				if(pos<length)return true;
				else return false;
			}

			@Override
			public Character next() {
				if(pos>=length){
					aioobe();
				}
				return array[pos++];
			}

			@Override
			public void remove() {
				// Removes the element that next returned, by its index, and steps back over it.
				CharArrayList.this.remove(--pos);
			}
		};
	}

	@Override
	public int lastIndexOf(Object object) {
		if(
				object.getClass()!=char.class&
						object.getClass()!=Character.class
				){
			return -1;
		}
		for(int i=length-1;i>=0;i--){
			if(array[i]==(char)object){
				return i;
			}
		}
		return -1;
	}

	@Override
	public ListIterator<Character> listIterator() {
		return new ListIterator<Character>() {
			CharArrayList ial=CharArrayList.this;
			int pos=0;
			// remIndex is only assigned by next and previous, so it starts at 0 before either is
			// called.
			int remIndex;
			@Override
			public void add(Character object) {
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
			public Character next() {
				if(pos>=length){
					aioobe();
				}
				// Records the returned index before advancing, so remove and set target the
				// element just returned.
				return array[remIndex=pos++];
			}

			@Override
			public int nextIndex() {
				return pos;
			}

			@Override
			public Character previous() {
				if(length==0){
					aioobe();
				}
				// The cursor steps back first, so previous right after next returns the same char
				// again.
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
			public void set(Character object) {
				// Replaces the element that next or previous returned.
				ial.set(remIndex,object);
			}
		};
	}

	@Override
	public ListIterator<Character> listIterator(int location) {
		return new ListIterator<Character>() {
			CharArrayList ial=CharArrayList.this;
			// The cursor starts at location as given; the first next returns the element at that
			// index.
			int pos=location;
			int remIndex;
			@Override
			public void add(Character object) {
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
			public Character next() {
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
			public Character previous() {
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
			public void set(Character object) {
				ial.set(remIndex,object);
			}
		};
	}

	@Override
	public Character remove(int location) {
		if(location>=length){
			aioobe();
		}
		char tmp=array[location];
		// Copies the tail left over the removed slot; the last old slot keeps its char, but it now
		// lies past length.
		System.arraycopy(array,location+1,array,location,length-location-1);
		length--;
		return tmp;
	}

	@Override
	public boolean remove(Object object) {
		if(
				object.getClass()!=char.class&
						object.getClass()!=Character.class
				){
			return false;
		}
		if(indexOf(object)<0){
			return false;
		}
		// indexOf runs twice here: once to test for a match and once to find the index to remove.
		if(remove(indexOf(object))!=null){
			return true;
		}
		return false;
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		boolean res=false;
		for(Object i:collection){
			while(remove(i)){
				res=true;
			}
		}
		return res;
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		boolean changed=false;
		for(int i=length-1;i>=0;i--){
			// Each char is boxed to a Character for collection.contains; iterating downward keeps
			// the unvisited indexes stable while elements are removed.
			if(!collection.contains(array[i])){
				remove(i);
				changed=true;
			}
		}
		return changed;
	}

	@Override
	public Character set(int location, Character object) {
		if(location>=length){
			aioobe();
		}
		expandArray();
		char tmp=array[location];
		array[location]=object;
		return tmp;
	}

	@Override
	public int size() {
		return length;
	}

	@Override
	public List<Character> subList(int start, int end) {
		// The new list gets the default capacity of 100 no matter how many elements are copied.
		List<Character> l=new CharArrayList();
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
			array=Arrays.copyOf(array,length);
		}
		for(int i=0;i<length;i++){
			// Each char is boxed with Character.valueOf and cast unchecked to T; a T that is not a
			// supertype of Character fails with ArrayStoreException on the store.
			array[i]=(T)Character.valueOf(this.array[i]);
		}
		return array;
	}

	void aioobe(){
		// Every bounds failure in the list and its iterators goes through here and throws without
		// a message.
		throw new ArrayIndexOutOfBoundsException();
	}
}
