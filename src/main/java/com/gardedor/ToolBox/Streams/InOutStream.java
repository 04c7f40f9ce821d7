/*
 * Puts an InputStream and an OutputStream behind one AbstractStream. Reads, reset, skip and length
 * go to the input side, and writes go to the output side. flush and close act on whichever side is
 * present. Read, write, reset and skip expect their side to be set.
 */
package com.gardedor.ToolBox.Streams;

import com.gardedor.SpoofBrowser.classes.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Joins an InputStream (read side) and an OutputStream (write side) into one AbstractStream.
 * Either side may be null; the raw streams are handed out as they are.
 */
public class InOutStream extends AbstractStream {
	InputStream is;
	OutputStream os;
	public InOutStream(InputStream is, OutputStream os) {
		this.is=is;
		this.os=os;
	}
	@Override
	public int read() throws IOException {
		return is.read();
	}
	@Override
	public void write(int b) throws IOException {
		os.write(b);
	}
	/**
	 * Copies what is left of the read side into stream.
	 */
	@Override
	public void copyTo(AbstractStream stream) throws IOException {
		// this is passed as the source, so the copy pulls bytes through this object's read,
		// starting from the input side's current position.
		Tools.copyAbstractStream(this, stream);
	}
	/**
	 * The bytes readable without blocking.
	 */
	@Override
	public long length() throws IOException {
		return is.available();
	}
	@Override
	public void flush() throws IOException {
		if(os!=null){
			os.flush();
		}
	}
	@Override
	public void close() throws IOException {
		if(is!=null){
			is.close();
		}
		if(os!=null){
			os.close();
		}
	}
	@Override
	public void reset() throws IOException {
		// InputStream.reset throws IOException unless the input side supports mark and reset.
		is.reset();
	}
	@Override
	public void skip(long byteCount) throws IOException {
		is.skip(byteCount);
	}
	@Override
	public InputStream getInputStream() {
		return is;
	}
	@Override
	public OutputStream getOutputStream() {
		return os;
	}
	/**
	 * A new stream over the same two sides.
	 */
	@Override
	public Object clone() {
		// The clone shares both underlying streams, so closing either object closes them for both.
		return new InOutStream(is, os);
	}
}
