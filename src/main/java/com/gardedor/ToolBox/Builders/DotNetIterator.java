/*
 * Gives a rewindable, .NET-style sequence built on three subclass hooks, moveNext(), current() and
 * reset(), and derives array conversion, filtering and de-duplication from them. length(),
 * toArray(), where() and distinct() each call reset() and then walk the whole sequence, so each
 * one is a full pass. where() and distinct() gather their results into an ArrayList and wrap it
 * with from(). The GetterBackedIterator behind from() takes a fresh java.util.Iterator from an
 * IteratorGetter on every reset(). iterator() adapts the sequence to java.util.Iterator by
 * rewinding and reading one element ahead.
 */
package com.gardedor.ToolBox.Builders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class DotNetIterator<T> {
	/**
	 * The array must have exactly length() slots or ArrayStoreException is thrown, so filling it
	 * takes two passes.
	 */
	public T[] toArray(T[] array) {
		if (array.length != length()) {
			throw new ArrayStoreException();
		}
		int count = 0;
		reset();
		while (moveNext()) {
			array[count++] = current();
		}
		return array;
	}

	public Object[] toArray() {
		Object[] array = new Object[length()];
		int count = 0;
		reset();
		while (moveNext()) {
			array[count++] = current();
		}
		return array;
	}

	public DotNetIterator<T> where(Predicate<T> predicate) {
		ArrayList<T> al = new ArrayList<T>();
		reset();
		while (this.moveNext()) {
			if (predicate.onCheck(this.current())) {
				al.add(this.current());
			}
		}
		return from(al);
	}

	/**
	 * Keeps the first occurrence of each value in encounter order, comparing every element with
	 * all the ones already kept.
	 */
	public DotNetIterator<T> distinct() {
		ArrayList<T> al = new ArrayList<T>();
		reset();
		while (this.moveNext()) {
			T t = this.current();
			boolean allowAdd = true;
			for (T u : al) {
				if (cleverEquals(t, u)) {
					allowAdd = false;
					break;
				}
			}
			if (allowAdd) {
				al.add(t);
			}
		}
		return from(al);
	}

	/**
	 * Two nulls match; otherwise a pair matches when either side's equals() accepts the other, so
	 * an asymmetric equals still counts as a duplicate.
	 */
	private boolean cleverEquals(T r, T l) {
		if (r == null & l == null) {
			return true;
		}
		if (r == null) {
			return l.equals(r);
		}
		if (l == null) {
			return r.equals(l);
		}
		return l.equals(r) | r.equals(l);
	}

	/**
	 * length(), toArray(), where() and distinct() call reset() on the same shared cursor, so
	 * finish with the returned iterator before calling them.
	 */
	public Iterator<T> iterator() {
		return new privateIterator();
	}

	public static <T> DotNetIterator<T> from(List<T> list) {
		return new ListBackedIterator<T>(list);
	}

	public static <T> DotNetIterator<T> from(T[] list) {
		return new ListBackedIterator<T>(list);
	}

	protected abstract boolean moveNext();

	protected abstract T current();

	protected abstract void reset();

	public int length() {
		reset();
		int count = 0;
		while (moveNext()) {
			++count;
		}
		return count;
	}

	private class privateIterator implements Iterator<T> {
		/**
		 * Holds the result of the last moveNext(); the sequence is rewound and looked one ahead
		 * on creation.
		 */
		boolean lastNext = true;
		{
			reset();
			lastNext = moveNext();
		}

		@Override
		public boolean hasNext() {
			return lastNext;
		}

		@Override
		public T next() {
			T t = current();
			lastNext = moveNext();
			return t;
		}

		@Override
		public void remove() {
		}
	}

	private static class ListBackedIterator<T> extends GetterBackedIterator<T> {
		public ListBackedIterator(final T[] array) {
			this(Arrays.asList(array));
		}

		public ListBackedIterator(final List<T> l) {
			super(new IteratorGetter<T>() {
				@Override
				public Iterator<T> get() {
					// A new iterator is taken on each reset(), so later changes to the list, or
					// through Arrays.asList to the array, show up on the next pass.
					return l.iterator();
				}
			});
		}
	}

	private static abstract class GetterBackedIterator<T> extends
			DotNetIterator<T> {
		Iterator<T> iterator;
		T current;
		IteratorGetter<T> getter;

		public GetterBackedIterator(IteratorGetter<T> getter) {
			this.getter = getter;
		}

		// Takes the next element and reports whether there was one
		@Override
		protected boolean moveNext() {
			// iterator stays null until reset() runs, so reset() must come before the first
			// moveNext().
			if (!iterator.hasNext()) {
				return false;
			}
			this.current = iterator.next();
			return true;
		}

		@Override
		protected T current() {
			return this.current;
		}

		@Override
		protected void reset() {
			iterator = getter.get();
		}
	}

	public static abstract class Predicate<T> {
		public abstract boolean onCheck(T item);
	}
}
