/*
 * Checks the primitive and String list classes against the List operations, then array helpers in
 * Tools and ToolBox.Arrays, DotNetIterator sequences and Type.InvokeMember. One generic routine,
 * checkList, drives every list type. Each test value is made from an int through a mapping
 * function, so the same steps and expected results apply whether elements are ints, chars, floats
 * or strings. Expected lists use the same mapping and are compared as ArrayLists, so only element
 * order and equality matter.
 */
package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import com.gardedor.SpoofBrowser.classes.Tools;
import com.gardedor.ToolBox.Arrays.*;
import com.gardedor.ToolBox.Builders.DotNetIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.IntFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lists, array helpers, sequences and reflection. */
@RunWith(RobolectricTestRunner.class)
public class ArraysTest {
    @SafeVarargs
    static <T> List<T> list(IntFunction<T> v, int... xs) {
        List<T> r = new ArrayList<>();
        for (int x : xs) r.add(v.apply(x));
        return r;
    }

    static <T> void checkList(List<T> l, IntFunction<T> v, Class<T> type) {
        // Builds 1, 2, 3. add(3, 4) appends at the end index, then add(1, 9) shifts the rest
        // right, giving 1, 9, 2, 3, 4.
        for (int x : new int[]{1, 2, 3}) l.add(v.apply(x));
        l.add(3, v.apply(4));
        l.add(1, v.apply(9));
        assertEquals(list(v, 1, 9, 2, 3, 4), new ArrayList<>(l));
        l.addAll(0, list(v, 7, 8));
        assertEquals(list(v, 7, 8, 1, 9, 2, 3, 4), new ArrayList<>(l));
        // An index equal to size is one past the last element and must be rejected by get, set and
        // remove alike.
        for (Runnable r : new Runnable[]{() -> l.get(l.size()), () -> l.set(l.size(), v.apply(1)), () -> l.remove(l.size())}) {
            try {
                r.run();
                fail();
            } catch (IndexOutOfBoundsException expected) {
            }
        }
        assertFalse(l.remove(v.apply(77)));
        // A zero-length array of the boxed type must yield an array of exactly that component
        // type.
        Object[] typed = l.toArray((Object[]) java.lang.reflect.Array.newInstance(type, 0));
        assertEquals(type, typed.getClass().getComponentType());
        assertEquals(list(v, 7, 8, 1, 9, 2, 3, 4), Arrays.asList(typed));
        // retainAll keeps 1 and 3, ignores the absent 77, and returns true because elements were
        // removed; the repeat returns false since nothing changes.
        assertTrue(l.retainAll(list(v, 3, 1, 77)));
        assertEquals(list(v, 1, 3), new ArrayList<>(l));
        assertFalse(l.retainAll(list(v, 3, 1)));

        l.clear();
        l.addAll(list(v, 1, 2, 1, 3));
        // On 1, 2, 1, 3, two next calls reach 2 and remove drops it; the iterator then goes on to
        // the second 1 and to 3.
        Iterator<T> it = l.iterator();
        it.next();
        it.next();
        it.remove();
        assertEquals(v.apply(1), it.next());
        it.next();
        assertFalse(it.hasNext());
        assertEquals(list(v, 1, 1, 3), new ArrayList<>(l));
        l.add(1, v.apply(2));

        ListIterator<T> li = l.listIterator();
        assertFalse(li.hasPrevious());
        List<T> walked = new ArrayList<>();
        while (li.hasNext()) {
            assertEquals(walked.size(), li.nextIndex());
            walked.add(li.next());
        }
        assertEquals(list(v, 1, 2, 1, 3), walked);
        // Walking back gives 3 then 1, and remove drops that 1 at index 2, leaving 1, 2, 3.
        assertEquals(v.apply(3), li.previous());
        assertEquals(v.apply(1), li.previous());
        li.remove();
        assertEquals(list(v, 1, 2, 3), new ArrayList<>(l));
        // previous gives 2, set replaces it with 5, and add inserts 6 at the cursor before 5,
        // giving 1, 6, 5, 3.
        assertEquals(v.apply(2), li.previous());
        li.set(v.apply(5));
        li.add(v.apply(6));
        assertEquals(list(v, 1, 6, 5, 3), new ArrayList<>(l));

        // listIterator(2) starts with nextIndex 2; after reading 5 and 3 and stepping back once,
        // remove drops the 3.
        ListIterator<T> from2 = l.listIterator(2);
        assertEquals(2, from2.nextIndex());
        assertEquals(v.apply(5), from2.next());
        assertEquals(v.apply(3), from2.next());
        assertFalse(from2.hasNext());
        assertEquals(v.apply(3), from2.previous());
        from2.remove();
        assertEquals(list(v, 1, 6, 5), new ArrayList<>(l));
        // Each iterator form, once exhausted, must throw IndexOutOfBoundsException on a further
        // next.
        for (Iterator<T> end : Arrays.asList(l.iterator(), l.listIterator(), l.listIterator(1))) {
            while (end.hasNext()) end.next();
            try {
                end.next();
                fail();
            } catch (IndexOutOfBoundsException expected) {
            }
        }

        l.clear();
        l.addAll(list(v, 1, 2, 1, 3));
        // removeAll drops every copy of each listed value, both 1s and the 3, leaving 2.
        assertTrue(l.removeAll(list(v, 1, 3)));
        assertEquals(list(v, 2), new ArrayList<>(l));
    }

    @Test
    public void primitiveAndStringListsFollowTheListContract() {
        checkList(new IntArrayList(), i -> i, Integer.class);
        checkList(new LongArrayList(), i -> (long) i, Long.class);
        checkList(new ShortArrayList(), i -> (short) i, Short.class);
        checkList(new ByteArrayList(), i -> (byte) i, Byte.class);
        // Chars start at 'a' + i, and floats and doubles carry a fraction, so non-integral values
        // are compared too.
        checkList(new CharArrayList(), i -> (char) ('a' + i), Character.class);
        checkList(new FloatArrayList(), i -> i + 0.5f, Float.class);
        checkList(new DoubleArrayList(), i -> i + 0.25, Double.class);
        checkList(new StringArrayList(), i -> "s" + i, String.class);
    }

    @Test
    public void arrayHelpers() {
        ArrayEditor<String> e = new ArrayEditor<>(new String[]{"a", "b", "c", "d", "e"});
        // delete(start, end) drops indices start to end - 1 and keeps the result in e: (0, 2)
        // removes a and b, then (1, 2) removes only d.
        assertArrayEquals(new Object[]{"c", "d", "e"}, e.delete(0, 2).array);
        assertArrayEquals(new Object[]{"c", "e"}, e.delete(1, 2).array);
        assertArrayEquals(new Object[]{"c", "x", "e"}, e.insert(1, "x").array);
        Integer[] joined = Tools.concatArray(new Integer[]{1}, new Integer[]{2, 3});
        assertArrayEquals(new Integer[]{1, 2, 3}, joined);
        assertArrayEquals(new byte[]{1, 2}, Tools.concatArray(new byte[]{1}, new byte[]{2}));
        // new String gives a distinct object and 1000 lies outside the Integer cache, so
        // containsArray must compare with equals, not ==; a null element matches a null target.
        assertTrue(Tools.containsArray(new String[]{"a", "bc"}, new String("bc")));
        assertTrue(Tools.containsArray(new Integer[]{1000}, 1000));
        assertTrue(Tools.containsArray(new Integer[]{null}, null));
        assertFalse(Tools.containsArray(new Integer[]{1}, 2));
        assertEquals("b", Tools.getOne(new String[]{"b"}));
        assertEquals("z", Tools.getLast(new String[]{"a", "z"}));
        assertArrayEquals(new byte[]{5}, Tools.toArray((byte) 5));
        String[] dst = new String[3];
        // The argument order follows System.arraycopy: 2 elements from index 0 go into dst
        // starting at index 1.
        Tools.arraycopy(new String[]{"p", "q"}, 0, dst, 1, 2);
        assertArrayEquals(new String[]{null, "p", "q"}, dst);
        // convert unboxes Integer[] to int[] and boxes char[] to Character[], chosen by argument
        // type.
        assertArrayEquals(new int[]{1, 2}, Tools.ArrayConverter.convert(new Integer[]{1, 2}));
        assertArrayEquals(new Character[]{'a'}, Tools.ArrayConverter.convert(new char[]{'a'}));
        // Predicate is an inner class of ArrayLinq, so an ArrayLinq instance is needed to create
        // one; where returns the matches as Object[].
        Object[] even = ArrayLinq.where(new ArrayLinq().new Predicate<Integer>() {
            public boolean delegate(Integer i) {
                return i % 2 == 0;
            }
        }, new Integer[]{1, 2, 3, 4});
        assertArrayEquals(new Object[]{2, 4}, even);
        // requestCreate builds an array of the given class and length, for library types such as
        // File as well.
        Integer[] made = ArrayFactory.requestCreate(Integer.class, 3);
        assertEquals(3, made.length);
        java.io.File[] files = ArrayFactory.requestCreate(java.io.File.class, 2);
        assertEquals(2, files.length);
    }

    @Test
    public void dotNetSequences() {
        // length counts duplicates. distinct keeps the first copy of each value in the original
        // order, while where keeps every match.
        DotNetIterator<String> d = DotNetIterator.from(new String[]{"a", "b", "b", "c"});
        assertEquals(4, d.length());
        assertArrayEquals(new Object[]{"a", "b", "b", "c"}, d.toArray());
        assertArrayEquals(new String[]{"a", "b", "b", "c"}, d.toArray(new String[4]));
        assertArrayEquals(new Object[]{"a", "b", "c"}, d.distinct().toArray());
        assertArrayEquals(new Object[]{"b", "b"}, d.where(new DotNetIterator.Predicate<String>() {
            public boolean onCheck(String s) {
                return s.equals("b");
            }
        }).toArray());
        List<String> seen = new ArrayList<>();
        for (Iterator<String> it = d.iterator(); it.hasNext(); ) seen.add(it.next());
        assertEquals(Arrays.asList("a", "b", "b", "c"), seen);
        assertEquals(1, DotNetIterator.from(new String[]{"z"}).length());
        // An empty source gives an iterator with nothing to return.
        assertFalse(DotNetIterator.from(new ArrayList<String>()).iterator().hasNext());
    }

    @Test
    public void invokeMemberByReflection() throws Exception {
        // Flags combine with |. With INVOKE_IGNORE_CASE, PARSEINT finds parseInt, and the two
        // arguments select parseInt(String, int): 111 in base 2 is 7.
        assertEquals(42, Type.InvokeMember(Integer.class, "parseInt", null, Type.INVOKE_METHOD, new Object[]{"42"}));
        assertEquals(7, Type.InvokeMember(Integer.class, "PARSEINT", null, Type.INVOKE_METHOD | Type.INVOKE_IGNORE_CASE, new Object[]{"111", 2}));
        // The boolean argument selects valueOf(boolean), giving the text true.
        assertEquals("true", Type.InvokeMember(String.class, "valueOf", null, Type.INVOKE_METHOD, new Object[]{true}));
        assertEquals(255, Type.InvokeMember(Integer.class, "parseInt", null, Type.INVOKE_METHOD, new Object[]{"ff", 16}));
        // INVOKE_GET_FIELD reads a static field, and args may be null.
        assertEquals(Integer.MAX_VALUE, Type.InvokeMember(Integer.class, "MAX_VALUE", null, Type.INVOKE_GET_FIELD, null));
        // INVOKE_CREATE_INSTANCE with no name and no arguments runs the no-argument constructor,
        // giving an empty String.
        assertEquals("", Type.InvokeMember(String.class, null, null, Type.INVOKE_CREATE_INSTANCE, null));
        // INVOKE_INSTANCE calls the method on the target abc, so length gives 3.
        assertEquals(3, Type.InvokeMember(String.class, "length", "abc", Type.INVOKE_METHOD | Type.INVOKE_INSTANCE, new Object[0]));
    }
}
