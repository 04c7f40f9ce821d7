/*
 * Collects everything written or appended into one String field by concatenation, and toString
 * returns a copy of it.
 */
package com.gardedor.ToolBox;

import java.io.IOException;
import java.io.Writer;

public class SimpleStringWriter extends Writer {
    String buffer = "";
    Object lock;
    public SimpleStringWriter() {
        // A fresh Object is passed as Writer's lock and also copied into this class's own lock
        // field.
        super(new Object());
        lock = super.lock;
    }

    @Override
    public void close() throws IOException {
        // After close the buffer is null, so toString throws NullPointerException.
        buffer = null;
    }

    @Override
    public void flush() throws IOException {
    }

    @Override
    public void write(char[] buffer, int offset, int count) throws IOException {
        this.buffer += new String(buffer, offset, count);
    }

    @Override
    public void write(int oneChar) {
        buffer += (char) oneChar;
    }

    @Override
    public void write(String str) {
        buffer += str;
    }

    @Override
    public void write(String str, int offset, int count) {
        buffer += new String(str.toCharArray(), offset, count);
    }

    @Override
    public SimpleStringWriter append(char c) {
        buffer += c;
        return this;
    }

    @Override
    public SimpleStringWriter append(CharSequence csq) {
        if (csq == null) csq = "null";
        buffer += csq;
        return this;
    }

    @Override
    public SimpleStringWriter append(CharSequence csq, int start, int end) {
        if (csq == null) csq = "null";
        // Takes end minus start chars beginning at start, so append("abcdef", 1, 4) adds "bcd"; a
        // null csq is sliced from the text null.
        buffer += new String(csq.toString().toCharArray(), start, end - start);
        return this;
    }

    @Override
    public String toString() {
        return new String(buffer.toCharArray());
    }
}
