/*
 * Decodes a byte InputStream through an InputStreamReader in the given charset, so that
 * LineReader's line splitting runs over chars; every public constructor funnels into the
 * stream-and-charset one.
 */
package com.gardedor.ToolBox.LineReaders;

import com.gardedor.ToolBox.Streams.AbstractStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * 
 * ストリーム用の行単位分割を行うLineReader<br>
 *
 */
public class StreamLineReader extends LineReader {
	InputStreamReader isr;
	InputStream is;
	public StreamLineReader(AbstractStream as) {
		this(as.getInputStream());
	}
	public StreamLineReader(InputStream is) {
		this(is, Charset.defaultCharset());
	}
	public StreamLineReader(InputStream is, Charset c){
		isr=new InputStreamReader(is, c);
		this.is=is;
	}
	/**
	 * Leaves isr and is null, so a subclass that uses it has to set both before read or close.
	 */
	protected StreamLineReader(){};
	@Override
	public int read() throws IOException {
		return isr.read();
	}
	@Override
	public void close() throws IOException {
		is.close();
		isr.close();
	}
}
