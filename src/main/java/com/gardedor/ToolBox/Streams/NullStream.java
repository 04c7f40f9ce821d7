/*
 * Acts as an endless, empty AbstractStream: writes and flushes are discarded, every read yields 0
 * and the reported length is Long.MAX_VALUE.
 */
package com.gardedor.ToolBox.Streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NullStream extends AbstractStream {
    @Override
    public int read() throws IOException {
        // Returns 0 rather than -1, so a reader that loops until end of data never stops.
        return 0;
    }

    @Override
    public void write(int b) throws IOException {
    }

    @Deprecated
    @Override
    public void copyTo(AbstractStream stream) throws IOException {
    }

    @Override
    public long length() {
        return Long.MAX_VALUE;
    }

    @Override
    public void flush() throws IOException {
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    public void reset() throws IOException {
    }

    @Override
    public InputStream getInputStream() {
        // Each call returns a new converter that wraps this same stream.
        return new AbstractStreamInputStreamConverter(this);
    }

    @Override
    public OutputStream getOutputStream() {
        return new AbstractStreamOutputStreamConverter(this);
    }

	@Override
	public Object clone() {
		return null;
	}

	@Override
	public void skip(long byteCount) throws IOException {
	}

    
}
