/*
 * Keeps bytes in an array that grows as it is written, with a single read position. read walks pos
 * forward through the array, while write appends each byte at the end by building a new array with
 * Tools.concatArray. getInputStream and getOutputStream expose this same object as standard
 * java.io streams, so data written through one wrapper is read back through the other.
 */
package com.gardedor.ToolBox.Streams;

import com.gardedor.SpoofBrowser.classes.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class MemoryStream extends AbstractStream {
	/**
	 * Replaced, not edited in place, on every write; close sets it to null, after which any method
	 * that touches it throws NullPointerException.
	 */
	byte[] bytes;
	long pos = 0;
	boolean writeclosed = false;
	public MemoryStream() {
		reset();
	}
	public MemoryStream(byte[] buffer) {
		this();
		// The given array becomes the content without a copy, and reading starts at 0.
		bytes = buffer;
	}
	public int read() {
		if (pos >= bytes.length) {
			return -1;
		}
		// The byte is returned as 0..255, so a stored 0xFF is 255, not end of stream.
		int tmp = bytes[(int) pos] & 0xFF;
		pos++;
		return tmp;
	}
	public void write(int b)
			throws IOException {
		if (writeclosed) {
			throw new IOException("This stream cannot write.");
		}
		// An int of -1 closes writing for later calls, but the byte itself is still appended as
		// (byte) -1, which reads back as 255.
		if (b == -1) {
			writeclosed = true;
		}
		bytes = Tools.concatArray(bytes, Tools.toArray((byte) b));
	}
	public void copyTo(AbstractStream stream) throws IOException {
		stream.write(bytes);
	}
	public long length() {
		return bytes.length;
	}
	public void flush() {
	}
	public void close() {
		bytes = null;
	}
	public void reset() {
		bytes = new byte[] {};
		pos = 0;
		writeclosed = false;
	}
	public byte[] toArray() {
		return bytes.clone();
	}
	public String toString(String encode) {
		try {
			return new String(toArray(), encode);
		} catch (UnsupportedEncodingException e) {
			return new String(toArray());
		}
	}
	public String toString(char delimiter) {
		StringBuilder sb = new StringBuilder();
		String s = Integer.toHexString(bytes[0] & 0xFF);
		s = Tools.paddingStringStart(s, 2, "0".charAt(0));
		sb.append(s);
		for (int i = 1; i < bytes.length; i++) {
			sb.append(delimiter);
			sb.append(Tools.paddingStringStart(Integer.toHexString(bytes[i] & 0xFF), 2, "0".charAt(0)));
		}
		return sb.toString();
	}
	public String toString() {
		return toString(";".charAt(0));
	}
	public InputStream getInputStream() {
		return new MemoryInputStream(this);
	}
	public OutputStream getOutputStream() {
		return new MemoryOutputStream(this);
	}
	private class MemoryInputStream extends InputStream {
		private MemoryStream ms;
		public MemoryInputStream(MemoryStream ms) {
			this.ms = ms;
		}
		public int read() throws IOException {
			return ms.read();
		}
	}
	private class MemoryOutputStream extends OutputStream {
		private MemoryStream ms;
		public MemoryOutputStream(MemoryStream ms) {
			this.ms = ms;
		}
		public void write(int oneByte) throws IOException {
			// The mask turns -1 into 255, so writes through this wrapper append a byte and never
			// close writing.
			ms.write(oneByte & 0xFF);
		}
	}
	public Object clone(){
		// The new stream holds this same array reference and starts reading at 0.
		return new MemoryStream(bytes);
	}
	public void skip(long byteCount) throws IOException {
		pos += byteCount;
	}
}
