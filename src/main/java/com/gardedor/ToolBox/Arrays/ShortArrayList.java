/*
 * Keeps shorts in a primitive short array with a separate count of used slots, and serves them
 * through the List<Short> interface, boxing values on the way out and unboxing them on the way in.
 * Each insertion first calls expandArray, so at least three slots are free before it writes.
 * Removals shift the tail left with System.arraycopy. The iterators read the enclosing list's
 * array and length directly and call back into its add, remove and set, so changes made through
 * them show in the list at once.
 */
package com.gardedor.ToolBox.Arrays;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * The main array list definition for short
 */
public class ShortArrayList implements List<Short> {
	/**
	 * Backing storage; only the first length slots are elements, and slots past them may still
	 * hold values left by remove or clear.
	 */
	short[] array;
	/**
	 * Count of elements in use, which is also the slot the next add(Short) writes to.
	 */
	int length;

	public ShortArrayList() {
		array = new short[100];
	}

	/**
	 * A capacity of 0 still works, because the first insertion grows the array to 10 slots; a
	 * negative capacity throws NegativeArraySizeException here.
	 */
	public ShortArrayList(int capacity) {
		array = new short[capacity];
	}

	// Grows the backing array until more than two slots are free
	boolean expandArray() {
		// Recursion stops once more than two slots are free, so the result is always true.
		// Example: 100 slots with 98 used leaves 2 free, so it grows to 110, recurses, finds 12
		// free and returns.
		if (array.length - length > 2) {
			return true;
		}
		short[] newArray = new short[array.length + 10];
		System.arraycopy(array, 0, newArray, 0, array.length);
		array = newArray;
		return expandArray();
	}

	@Override
	public void add(int location, Short object) {
		expandArray();
		// The post-increment makes the copy count the old length minus location. Example: with
		// length 5 and location 2, elements 2..4 move to 3..5 and length becomes 6.
		System.arraycopy(array, location, array, location + 1, length++ - location);
		// Unboxing a null Short here throws NullPointerException after length has already grown.
		array[location] = object;
	}

	@Override
	public boolean add(Short object) {
		expandArray();
		array[length++] = object;
		return true;
	}

	@Override
	public boolean addAll(int location, Collection<? extends Short> collection) {
		// tmp keeps the collection's order, so inserting [a, b] at 1 puts a at 1 and b at 2.
		int tmp = 0;
		for (short i : collection) {
			add(location + tmp++, Short.valueOf(i));
		}
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends Short> collection) {
		for (short i : collection) {
			add(i);
		}
		return true;
	}

	@Override
	public void clear() {
		// Only the count is reset; old values stay in the array but no size-bounded method reads
		// them.
		length = 0;
	}

	@Override
	public boolean contains(Object object) {
		// Only Short arguments get past this check, so an Integer of equal value gives false, and
		// a null argument throws NullPointerException from getClass.
		if (object.getClass() != short.class & object.getClass() != Short.class) {
			return false;
		}
		for (int i = 0; i < length; i++) {
			// The cast unboxes the Short, so this compares values, not references.
			if (array[i] == (Short) object) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		for (Object i : collection) {
			if (!contains(i)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public Short get(int location) {
		if (location >= length) {
			aioobe();
		}
		return array[location];
	}

	@Override
	public int indexOf(Object object) {
		if (object.getClass() != short.class & object.getClass() != Short.class) {
			return -1;
		}
		for (int i = 0; i < length; i++) {
			if (array[i] == (Short) object) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean isEmpty() {
		if (length == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Iterator<Short> iterator() {
		return new Iterator<Short>() {
			int pos = 0;

			@Override
			public boolean hasNext() {
				if (pos < length) {
					return true;
				} else {
					return false;
				}
			}

			@Override
			public Short next() {
				if (pos >= length) {
					aioobe();
				}
				return array[pos++];
			}

			@Override
			public void remove() {
				// Removes the element that next returned, by its index, and steps back over it.
				ShortArrayList.this.remove(--pos);
			}
		};
	}

	@Override
	public int lastIndexOf(Object object) {
		if (object.getClass() != short.class & object.getClass() != Short.class) {
			return -1;
		}
		for (int i = length - 1; i >= 0; i--) {
			if (array[i] == (Short) object) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public ListIterator<Short> listIterator() {
		return new ListIterator<Short>() {
			// Alias of the enclosing list, used to reach its add, remove and set from inside the
			// iterator.
			ShortArrayList ial=ShortArrayList.this;
			int pos = 0;
			// Index of the element last returned by next or previous; remove and set act on it.
			int remIndex;

			@Override
			public void add(Short object) {
				// Inserts before the cursor and steps past it, so the following next returns the
				// element that was already there.
				ial.add(pos++, object);
			}

			@Override
			public boolean hasNext() {
				if (pos < length) {
					return true;
				} else {
					return false;
				}
			}

			@Override
			public boolean hasPrevious() {
				if (pos == 0) {
					return false;
				} else {
					return true;
				}
			}

			@Override
			public Short next() {
				if (pos >= length) {
					aioobe();
				}
				return array[remIndex = pos++];
			}

			@Override
			public int nextIndex() {
				return pos;
			}

			@Override
			public Short previous() {
				if (length == 0) {
					aioobe();
				}
				// Decrements first, so after next has returned index 3 (pos 4), previous returns
				// index 3 again.
				return array[remIndex = --pos];
			}

			@Override
			public int previousIndex() {
				return pos - 1;
			}

			@Override
			public void remove() {
				ial.remove(remIndex);
				// The removed slot now holds the following element, so the cursor moves back onto
				// it. Example: next returned index 2 (pos 3), remove deletes index 2 and sets pos
				// to 2.
				pos = remIndex;
			}

			@Override
			public void set(Short object) {
				ial.set(remIndex, object);
			}
		};

	}

	@Override
	public ListIterator<Short> listIterator(final int location) {
		return new ListIterator<Short>() {
			ShortArrayList ial=ShortArrayList.this;
			int pos = location;
			int remIndex;

			@Override
			public void add(Short object) {
				ial.add(pos++, object);
			}

			@Override
			public boolean hasNext() {
				if (pos < length) {
					return true;
				} else {
					return false;
				}
			}

			@Override
			public boolean hasPrevious() {
				if (pos == 0) {
					return false;
				} else {
					return true;
				}
			}

			@Override
			public Short next() {
				if (pos >= length) {
					aioobe();
				}
				return array[remIndex = pos++];
			}

			@Override
			public int nextIndex() {
				return pos;
			}

			@Override
			public Short previous() {
				if (length == 0) {
					aioobe();
				}
				return array[remIndex = --pos];
			}

			@Override
			public int previousIndex() {
				return pos - 1;
			}

			@Override
			public void remove() {
				ial.remove(remIndex);
				pos = remIndex;
			}

			@Override
			public void set(Short object) {
				ial.set(remIndex, object);
			}
		};
	}

	@Override
	public Short remove(int location) {
		if (location >= length) {
			aioobe();
		}
		short tmp = array[location];
		// Closes the gap by moving the later elements left one slot. Example: with length 5 and
		// location 1, elements 2..4 move to 1..3 and length becomes 4.
		System.arraycopy(array, location + 1, array, location, length - location
				- 1);
		length--;
		return tmp;
	}

	@Override
	public boolean remove(Object object) {
		if (object.getClass() != short.class & object.getClass() != Short.class) {
			return false;
		}
		int index = indexOf(object);
		if (index < 0) {
			return false;
		}
		if (remove(index) == null) {
			return false;
		}
		return true;
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		boolean res = false;
		for (Object i : collection) {
			// Each element removes every occurrence; once any removal succeeds the result stays
			// true.
			while (remove(i)) {
				res = true;
			}
		}
		return res;
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		boolean changed = false;
		// Walking backward means a removal only shifts elements that have already been checked.
		for (int i = length - 1; i >= 0; i--) {
			if (!collection.contains(array[i])) {
				remove(i);
				changed = true;
			}
		}
		return changed;
	}

	@Override
	public Short set(int location, Short object) {
		if (location >= length) {
			aioobe();
		}
		expandArray();
		short tmp = array[location];
		array[location] = object;
		return tmp;
	}

	@Override
	public int size() {
		return length;
	}

	@Override
	public List<Short> subList(int start, int end) {
		// Builds a new list by copying, so later changes to either list do not affect the other.
		List<Short> l = new ShortArrayList();
		for (int i = start; i < end; i++) {
			l.add(get(i));
		}
		return l;
	}

	@Override
	public Object[] toArray() {
		Object[] rarray = new Object[length];
		for (int i = 0; i < length; i++) {
			rarray[i] = array[i];
		}
		return rarray;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T[] toArray(T[] array) {
		// Arrays.copyOf keeps the given array's component type. A large enough array is filled in
		// place, and its slots past length are left as they were.
		if (array.length < length) {
			array = Arrays.copyOf(array, length);
		}
		for (int i = 0; i < length; i++) {
			// Storing a Short into an array whose component type cannot hold it throws
			// ArrayStoreException.
			array[i] = (T) Short.valueOf(this.array[i]);
		}
		return array;
	}

	void aioobe() {
		throw new ArrayIndexOutOfBoundsException();
	}
}
