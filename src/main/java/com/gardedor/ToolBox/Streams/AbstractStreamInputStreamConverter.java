/*
 * Exposes an AbstractStream as a java.io.InputStream by forwarding read, available and close to
 * it.
 */
package com.gardedor.ToolBox.Streams;

import java.io.IOException;
import java.io.InputStream;

public class AbstractStreamInputStreamConverter extends InputStream{
	AbstractStream as;
	public AbstractStreamInputStreamConverter(AbstractStream as){
		this.as=as;
	}
	@Override
	public int read() throws IOException {
		return as.read();
	}
	/**
	 * The long from avaliable is cast to int, which keeps only its low 32 bits.
	 */
	public int available() throws IOException{
		return (int) as.avaliable();
	}
	@Override
	public void close() throws IOException{
		as.close();
	}
}
