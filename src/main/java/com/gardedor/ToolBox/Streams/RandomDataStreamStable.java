/*
 * An endless random source with no buffers or background tasks. Each read combines two
 * java.util.Random values through Math.XOR and keeps the low 8 bits, writes are ignored, and the
 * length is Long.MAX_VALUE.
 */
package com.gardedor.ToolBox.Streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
See <a href="RandomDataStream.html">RandomDataStream</a>
*/
public class RandomDataStreamStable extends AbstractStream {
    Random r=new Random();
    public RandomDataStreamStable(){
        
    }
    @Override
    public int read() throws IOException {
        // The &255 mask keeps results in 0..255, so read never returns -1. After close, r is null
        // and read throws NullPointerException.
        return com.gardedor.ToolBox.Math.XOR(r.nextInt(),r.nextInt())&255;
    }

    @Override
    public void write(int b) throws IOException {
        
    }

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
		r=null;
	}

    @Override
    public void reset() throws IOException {
        
    }

    @Override
    public InputStream getInputStream() {
        return new AbstractStreamInputStreamConverter(this);
    }

    @Override
    public OutputStream getOutputStream() {
        return new AbstractStreamOutputStreamConverter(this);
    }

	@Override
	public Object clone() {
		// Returns this same instance, so a clone shares its Random, and closing either one closes
		// both.
		return this;
	}

	@Override
	public void skip(long byteCount) throws IOException {
	}

   
}
