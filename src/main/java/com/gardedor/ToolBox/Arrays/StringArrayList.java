/*
 * Holds Strings in a growable String array with a separate count of used slots, behind the
 * List<String> interface. Insertions call expandArray first, so at least three slots are free
 * before any write, and removals shift later elements left with System.arraycopy. Lookups compare
 * with equals on the stored element. The iterators share the list's array and length and route
 * add, remove and set back through the list, so changes made through them are seen by the list
 * immediately.
 */
package com.gardedor.ToolBox.Arrays;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * The main array list definition for String
 */
public class StringArrayList implements List<String> {
	/**
	 * Only the first length slots are elements; removed or cleared values may remain beyond them.
	 */
	String[] array;
	int length;

	public StringArrayList() {
		array = new String[100];
	}

	public StringArrayList(int capacity) {
		array = new String[capacity];
	}

	// Grows the backing array until more than two slots are free
	boolean expandArray() {
		// Grows by ten slots per step and recurses until more than two are free. Example: 10 slots
		// with 8 used becomes 20 slots.
		if (array.length - length > 2) {
			return true;
		}
		String[] newArray = new String[array.length + 10];
		System.arraycopy(array, 0, newArray, 0, array.length);
		array = newArray;
		return expandArray();
	}

	@Override
	public void add(int location, String object) {
		expandArray();
		// Moves the old length minus location elements right by one. Example: with length 3 and
		// location 0, elements 0..2 move to 1..3 and length becomes 4.
		System.arraycopy(array, location, array, location + 1, length++ - location);
		array[location] = object;
	}

	@Override
	public boolean add(String object) {
		expandArray();
		array[length++] = object;
		return true;
	}

	@Override
	public boolean addAll(int location, Collection<? extends String> collection) {
		int tmp = 0;
		for (String i : collection) {
			// The running offset inserts the collection's elements one after another, keeping
			// their order.
			add(location + tmp++, i);
		}
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends String> collection) {
		for (String i : collection) {
			add(i);
		}
		return true;
	}

	@Override
	public void clear() {
		length = 0;
	}

	@Override
	public boolean contains(Object object) {
		for (int i = 0; i < length; i++) {
			// equals is called on the stored element, so contains(null) returns false, while a
			// null stored element throws NullPointerException.
			if (array[i].equals(object)) {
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
	public String get(int location) {
		if (location >= length) {
			aioobe();
		}
		return array[location];
	}

	@Override
	public int indexOf(Object object) {
		for (int i = 0; i < length; i++) {
			if (array[i].equals(object)) {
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
	public Iterator<String> iterator() {
		return new Iterator<String>() {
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
			public String next() {
				if (pos >= length) {
					aioobe();
				}
				return array[pos++];
			}

			@Override
			public void remove() {
				// Steps back to the element next just returned and removes it, so the following
				// next reads the element that slid into that slot.
				StringArrayList.this.remove(--pos);
			}
		};
	}

	@Override
	public int lastIndexOf(Object object) {
		// Only String arguments pass this check; a null argument throws NullPointerException from
		// getClass.
		if (object.getClass() != int.class & object.getClass() != String.class) {
			return -1;
		}
		for (int i = length - 1; i >= 0; i--) {
			if (array[i].equals(object)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public ListIterator<String> listIterator() {
		return new ListIterator<String>() {
			StringArrayList ial=StringArrayList.this;
			int pos = 0;
			// Index last returned by next or previous, which remove and set use.
			int remIndex;

			@Override
			public void add(String object) {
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
			public String next() {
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
			public String previous() {
				if (length == 0) {
					aioobe();
				}
				// pos is decremented before the read, so previous returns the element just before
				// the cursor.
				return array[remIndex = --pos];
			}

			@Override
			public int previousIndex() {
				return pos - 1;
			}

			@Override
			public void remove() {
				ial.remove(remIndex);
				// Puts the cursor on the removed slot, which now holds the element that followed.
				pos = remIndex;
			}

			@Override
			public void set(String object) {
				ial.set(remIndex, object);
			}

		};

	}

	@Override
	public ListIterator<String> listIterator(final int location) {
		return new ListIterator<String>() {
			StringArrayList ial=StringArrayList.this;
			// The start index is not checked here; a bad value only fails when next or previous
			// reads the array.
			int pos = location;
			int remIndex;

			@Override
			public void add(String object) {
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
			public String next() {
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
			public String previous() {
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
			public void set(String object) {
				ial.set(remIndex, object);
			}
		};
	}

	@Override
	public String remove(int location) {
		if (location >= length) {
			aioobe();
		}
		String tmp = array[location];
		// Example: with length 4 and location 1, elements 2..3 move to 1..2 and length becomes 3.
		System.arraycopy(array, location + 1, array, location, length - location
				- 1);
		length--;
		return tmp;
	}

	@Override
	public boolean remove(Object object) {
		if (object.getClass() != int.class & object.getClass() != String.class) {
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
			// Repeats until remove finds no more matches, so every occurrence of each element is
			// dropped.
			while (remove(i)) {
				res = true;
			}
		}
		return res;
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		boolean changed = false;
		// Going backward keeps the indexes not yet visited valid after each removal.
		for (int i = length - 1; i >= 0; i--) {
			if (!collection.contains(array[i])) {
				remove(i);
				changed = true;
			}
		}
		return changed;
	}

	@Override
	public String set(int location, String object) {
		if (location >= length) {
			aioobe();
		}
		expandArray();
		String tmp = array[location];
		array[location] = object;
		return tmp;
	}

	@Override
	public int size() {
		return length;
	}

	@Override
	public List<String> subList(int start, int end) {
		// Returns a separate copy of the range rather than a view of this list.
		List<String> l = new StringArrayList();
		for (int i = start; i < end; i++) {
			l.add(get(i));
		}
		return l;
	}

	@Override
	public Object[] toArray() {
		Object[] rarray = new Object[length];
		System.arraycopy(array, 0, rarray, 0, length);
		return rarray;
	}

	@Override
	public <T> T[] toArray(T[] array) {
		if (array.length < length) {
			array = Arrays.copyOf(array, length);
		}
		// An array of a component type that cannot hold String makes arraycopy throw
		// ArrayStoreException. A large enough array keeps its contents past length.
		System.arraycopy(this.array, 0, array, 0, length);
		return array;
	}

	void aioobe() {
		throw new ArrayIndexOutOfBoundsException();
	}
}
