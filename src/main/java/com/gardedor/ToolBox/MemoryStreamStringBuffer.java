/*
 * Accumulates text as UTF-8 bytes in a MemoryStream. Every append overload turns its argument into
 * a String, then into UTF-8 bytes, writes them to the stream and returns this for chaining.
 * toString decodes the whole stream back from UTF-8, and trim rebuilds the contents from a
 * substring of that text.
 */
package com.gardedor.ToolBox;

import com.gardedor.ToolBox.Streams.MemoryStream;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class MemoryStreamStringBuffer {
    MemoryStream ms;

    public MemoryStreamStringBuffer() {
        // Starts from an empty byte array, so toString returns an empty string until something is
        // appended.
        this(new byte[0]);
    }

    public MemoryStreamStringBuffer(String s) throws UnsupportedEncodingException {
        this(s.getBytes("UTF-8"));
    }

    public MemoryStreamStringBuffer(byte[] baseData) {
        ms = new MemoryStream(baseData);
    }

    @Override
    public String toString() {
        try {
            return new String(ms.toArray(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A failed write is printed and swallowed, and the call still returns this, so a chain of
     * appends carries on regardless.
     */
    public MemoryStreamStringBuffer append(byte[] array) {
        try {
            ms.write(array);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    public MemoryStreamStringBuffer append(String str) {
        try {
            return append(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return this;
        }
    }

    public MemoryStreamStringBuffer append(char c) {
        return append(String.valueOf(c));
    }

    public MemoryStreamStringBuffer append(int i) {
        return append(String.valueOf(i));
    }

    public MemoryStreamStringBuffer append(boolean b) {
        return append(String.valueOf(b));
    }

    public MemoryStreamStringBuffer append(long l) {
        return append(String.valueOf(l));
    }

    public MemoryStreamStringBuffer append(float f) {
        return append(String.valueOf(f));
    }

    public MemoryStreamStringBuffer append(double d) {
        return append(String.valueOf(d));
    }

    /**
     * String.valueOf maps a null object to the text null, which is then appended.
     */
    public MemoryStreamStringBuffer append(Object ob) {
        return append(String.valueOf(ob));
    }

    public MemoryStreamStringBuffer append(MemoryStream ms) {
        return append(ms.toArray());
    }

    public MemoryStreamStringBuffer append(StringBuilder sb) {
        return append(sb.toString());
    }

    public MemoryStreamStringBuffer append(MemoryStreamStringBuffer sb) {
        return append(sb.toString());
    }

    public MemoryStreamStringBuffer append(char[] buf) {
        return append(String.valueOf(buf));
    }

    public MemoryStreamStringBuffer append(char[] str,
                                           int offset, int len) {
        return append(String.valueOf(str, offset, len));
    }

    public MemoryStreamStringBuffer append(CharSequence s) {
        return append(String.valueOf(s));
    }

    /**
     * start and end are character indices into the decoded text, with end exclusive as in
     * String.substring; on "hello", trim(1, 3) leaves "el".
     */
    public MemoryStreamStringBuffer trim(int start, int end) {
        String str = toString();
        ms.reset();
        return append(str.substring(start, end));
    }
}
