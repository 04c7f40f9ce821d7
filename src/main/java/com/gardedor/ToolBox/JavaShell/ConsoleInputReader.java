/*
 * Reads console text one line at a time from a stream through a StreamLineReader, building each
 * line from single character codes. ready drains everything still pending until the reader returns
 * -1, so a later startRead begins on fresh input.
 */
package com.gardedor.ToolBox.JavaShell;

import com.gardedor.ToolBox.LineReaders.StreamLineReader;

import java.io.InputStream;

public class ConsoleInputReader {
    private InputStream is;
    private StreamLineReader slr;

    public ConsoleInputReader(InputStream is) {
        this.is = is;
        this.slr = new StreamLineReader(is);
    }

    public void ready() {
        while (slr.readSafety() != -1) {
        }
    }

    public String startRead() {
        StringBuilder sb = new StringBuilder();
        while (true) {
            int value = slr.readSafety();
            if (value == -1) {
                return sb.length() == 0 ? null : sb.toString();
            } else {
                char c = (char) value;
                // Either '\n' or '\r' ends a line on its own, and the terminator is not kept; at
                // the end of input a partial line is still returned.
                if (c == '\n' || c == '\r') {
                    return sb.toString();
                } else {
                    sb.append(c);
                }
            }

        }
    }
}
