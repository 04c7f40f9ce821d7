/*
 * A growable list of primitive int values that implements List<Integer>, keeping elements unboxed
 * in an int array whose first length slots hold the contents in order. Every insertion path calls
 * expandArray first, which guarantees at least three free slots, and inserts and removals shift
 * elements within that same array using System.arraycopy. Values are boxed only at the boundary:
 * get, the iterators and toArray hand out Integer objects, while contains, indexOf and lastIndexOf
 * unbox their argument and compare with ==. The iterators read the outer array and length fields
 * directly, so they see changes made through the list, and the list iterators send add, remove and
 * set back through the list's own methods using a remembered index.
 */
package com.gardedor.ToolBox.Arrays;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class IntArrayList implements List<Integer> {
    /**
     * Backing store; only slots 0 to length - 1 are elements, and any slots past that hold stale
     * or zero values that are overwritten on the next add.
     */
    int[] array;
    /**
     * Number of elements, and the index where add(Integer) writes next; array.length is the
     * capacity.
     */
    int length;

    /**
     * Starts with 100 slots and no elements.
     */
    public IntArrayList() {
        array = new int[100];
    }

    /**
     * A capacity of 0 still works, because expandArray grows the array before the first element is
     * stored; a negative capacity makes the array creation throw NegativeArraySizeException.
     */
    public IntArrayList(int capacity) {
        array = new int[capacity];
    }

    // Grows the backing array in steps of 10 until more than two slots are free
    boolean expandArray() {
        // With 100 slots and 98 elements, 100 - 98 = 2 fails this test, so the array becomes 110
        // slots and the recursive call sees 12 free and returns true; an empty list built with
        // capacity 0 goes from 0 to 10 slots.
        if ((array.length - length) > 2) {
            return true;
        } else {
            int[] newArray = new int[array.length + 10];
            System.arraycopy(array, 0, newArray, 0, array.length);
            array = newArray;
            return expandArray();
        }
    }

    @Override
    public void add(int location, Integer object) {
        expandArray();
        // The count length - location is read before length is incremented: with length 5 and
        // location 2, elements 2..4 move to 3..5 and length becomes 6, which leaves slot 2 free
        // for the new value.
        System.arraycopy(array, location, array, location + 1, length++ - location);
        array[location] = object;
    }

    @Override
    public boolean add(Integer object) {
        expandArray();
        array[length++] = object;
        return true;
    }

    @Override
    public boolean addAll(int location, Collection<? extends Integer> collection) {
        // Offsets each insert by how many have gone before, so the collection keeps its order:
        // inserting [a, b] at 1 puts a at 1 and b at 2.
        int tmp = 0;
        for (int i : collection) {
            add(location + (tmp++), i);
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends Integer> collection) {
        for (int i : collection) {
            add(i);
        }
        return true;
    }

    @Override
    public void clear() {
        // Only the count is reset; the capacity stays, and the old values stay in the array until
        // later adds overwrite them.
        length = 0;
    }

    @Override
    public boolean contains(Object object) {
        if ((object.getClass() != int.class) & (object.getClass() != Integer.class)) {
            return false;
        }
        // The cast unboxes the argument, so == compares int values rather than Integer identities
        // and equal numbers always match.
        for (int i = 0; i < length; i++) {
            if (array[i] == (int) object) return true;
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        for (Object i : collection) {
            if (!contains(i)) return false;
        }
        return true;
    }

    @Override
    public Integer get(int location) {
        // Only the upper bound is checked here; a negative index fails at the array access itself
        // with the same exception type.
        if (location >= length) {
            aioobe();
        }
        return array[location];
    }

    @Override
    public int indexOf(Object object) {
        if ((object.getClass() != int.class) & (object.getClass() != Integer.class)) {
            return -1;
        }
        for (int i = 0; i < length; i++) {
            if (array[i] == (int) object) return i;
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        if (length == 0) return true;
        return false;
    }

    @Override
    public Iterator<Integer> iterator() {
        // pos is the index of the next element, and hasNext compares it with the live length, so
        // elements appended while iterating are also visited.
        return new Iterator<Integer>() {
            int pos = 0;

            @Override
            public boolean hasNext() {
                if (pos < length) return true;
                return false;
            }

            @Override
            public Integer next() {
                if (pos >= length) {
                    aioobe();
                }
                return array[pos++];
            }

            @Override
            public void remove() {
                // Removes the element that next returned, by its index, and steps back over it.
                IntArrayList.this.remove(--pos);
            }
        };
    }

    @Override
    public int lastIndexOf(Object object) {
        if ((object.getClass() != int.class) & (object.getClass() != Integer.class)) {
            return -1;
        }
        for (int i = length - 1; i >= 0; i--) {
            if (array[i] == (int) object) return i;
        }
        return -1;
    }

    @Override
    public ListIterator<Integer> listIterator() {
        return new ListIterator<Integer>() {
            IntArrayList ial;
            int pos;

            {
                ial = IntArrayList.this;
                pos = 0;
            }
            // Index of the element last returned by next or previous; remove and set act on this
            // index rather than on pos.
            int remIndex;

            @Override
            public void add(Integer object) {
                // Inserts before the element next would return and moves pos past it, so a later
                // next call returns the element that followed the cursor.
                ial.add(pos++, object);
            }

            @Override
            public boolean hasNext() {
                if (pos < length) return true;
                return false;
            }

            @Override
            public boolean hasPrevious() {
                if (pos > 0) return true;
                return false;
            }

            @Override
            public Integer next() {
                if (pos >= length) {
                    aioobe();
                }
                // next stores the index before advancing, e.g. pos 3 returns array[3], sets
                // remIndex to 3 and pos to 4.
                return array[remIndex = pos++];
            }

            @Override
            public int nextIndex() {
                return pos;
            }

            @Override
            public Integer previous() {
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
                // After removal the following element slides into remIndex, so moving pos there
                // makes the next call to next return it without skipping.
                pos = remIndex;
            }

            @Override
            public void set(Integer object) {
                ial.set(remIndex, object);
            }
        };
    }

    @Override
    public ListIterator<Integer> listIterator(int location) {
        return new ListIterator<Integer>() {
            IntArrayList ial;
            int pos;

            {
                ial = IntArrayList.this;
                // Starts the cursor at location, so the first next call returns the element at
                // location and the first previous call the one before it.
                pos = location;
            }
            int remIndex;

            @Override
            public void add(Integer object) {
                ial.add(pos++, object);
            }

            @Override
            public boolean hasNext() {
                if (pos < length) return true;
                return false;
            }

            @Override
            public boolean hasPrevious() {
                if (pos > 0) return true;
                return false;
            }

            @Override
            public Integer next() {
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
            public Integer previous() {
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
            public void set(Integer object) {
                ial.set(remIndex, object);
            }
        };
    }

    @Override
    public Integer remove(int location) {
        if (location >= length) {
            aioobe();
        }
        int tmp = array[location];
        // Shifts the tail left by one: with length 5 and location 1, elements 2..4 move to 1..3
        // and length drops to 4.
        System.arraycopy(array, location + 1, array, location, length - location - 1);
        length--;
        return tmp;
    }

    @Override
    public boolean remove(Object object) {
        if ((object.getClass() != int.class) & (object.getClass() != Integer.class)) {
            return false;
        }
        if (indexOf(object) < 0) return false;
        // remove(int) returns a boxed value that is never null, so finding the element always
        // leads to true.
        if (remove(indexOf(object)) != null) return true;
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean res = false;
        for (Object i : collection) {
            // Calls remove until it returns false, so every occurrence goes: [1, 2, 1] with {1}
            // becomes [2] after two successful calls.
            while (remove(i)) {
                res = true;
            }
        }
        return res;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean changed = false;
        // Walks backwards so that each removal shifts only elements already checked: [1, 2, 3]
        // kept against {2} drops 3 at index 2, keeps 2, then drops 1 at index 0.
        for (int i = length - 1; i >= 0; i--) {
            if (!collection.contains(array[i])) {
                remove(i);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public Integer set(int location, Integer object) {
        if (location >= length) {
            aioobe();
        }
        expandArray();
        int tmp = array[location];
        array[location] = object;
        return tmp;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public List<Integer> subList(int start, int end) {
        // Builds a separate list with the default 100 slots and copies start..end - 1 into it, so
        // later changes to either list do not reach the other; get rejects an end past length.
        List<Integer> l = new IntArrayList();
        for (int i = start; i < end; i++) {
            l.add(get(i));
        }
        return l;
    }

    @Override
    public Object[] toArray() {
        Object[] rarray = new Object[length];
        for (int i = 0; i < length; i++) {
            // Autoboxing stores each value as an Integer in an array exactly length long.
            rarray[i] = array[i];
        }
        return rarray;
    }

    @Override
    public <T> T[] toArray(T[] array) {
        // Arrays.copyOf keeps the runtime component type of the given array; when it is already
        // big enough, slots from length onward are left as they were.
        if (array.length < length) array = Arrays.copyOf(array, length);
        for (int i = 0; i < length; i++) array[i] = (T) Integer.valueOf(this.array[i]);
        return array;
    }

    /**
     * Never returns normally; callers invoke it as a bounds check and rely on the throw to stop
     * before the array access.
     */
    void aioobe() {
        throw new ArrayIndexOutOfBoundsException();
    }
}
