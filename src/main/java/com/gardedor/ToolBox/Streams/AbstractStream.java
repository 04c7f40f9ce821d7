/*
 * Base for byte streams that read and write one byte at a time. Subclasses supply single-byte read
 * and write plus length, flush, reset and the rest. This class builds array reads and writes,
 * string writes and Appendable support on top of them, and offers factories for blank, null and
 * console-backed streams.
 */
package com.gardedor.ToolBox.Streams;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * Streamクラスの土台です<br>
 * 関数説明はOutputStream側で
 * 
 */
public abstract class AbstractStream implements Closeable,Flushable,Cloneable, Appendable{
	/**
	 * Line separator appended by writeLineString, taken from the system property with a newline as
	 * fallback.
	 */
	final String ls=System.getProperty("line.separator", "\n");
	public abstract int read() throws IOException;
	public abstract void write(final int b) throws IOException;
	public abstract void copyTo(final AbstractStream stream) throws IOException;
	public abstract long length() throws IOException;
	public abstract void flush() throws IOException;
	public abstract void close() throws IOException;
	public abstract void reset() throws IOException;
	public abstract void skip(long byteCount) throws IOException;
	public abstract InputStream getInputStream();
	public abstract OutputStream getOutputStream();
	
	@Override
	public abstract Object clone();

	@Override
	public Appendable append(char c) throws IOException {
		return append(String.valueOf(c));
	}
	@Override
	public Appendable append(CharSequence csq) throws IOException {
		// String.valueOf turns a null sequence into the text "null", and writeString encodes it
		// with the platform default charset.
		writeString(String.valueOf(csq));
		return this;
	}
	/**
	 * A negative range or an end beyond the sequence is ignored without error; e.g.
	 * append("abcdef", 2, 4) writes "cd".
	 */
	@Override
	public Appendable append(CharSequence csq, int offset, int end) throws IOException {
		int count=end-offset;
		if(count<0){
			return this;
		}
		if(csq.length()<offset+count){
			return this;
		}
		return append(csq.subSequence(offset, end));
	}
	
	/**
	 * Returns -1 when the range does not fit the buffer or the stream is already at its end.
	 * Otherwise it fills byte by byte and returns a short count if the stream ends, or throws an
	 * IOException, after at least one byte.
	 */
	public int read(byte[] buffer,int offset,int count) throws IOException{
		if(buffer.length<offset+count){
			return -1;
		}
		for(int i=0;i<count;i++){
			int c;
			try{
				if((c=read())==-1){
					return i==0?-1:i;
				}
			}catch(IOException e){
				if(i!=0){
					return i;
				}else{
					throw e;
				}
			}
			buffer[offset+i]=(byte)c;
		}
		return count;
	}
	public int read(byte[] buffer) throws IOException{
		return read(buffer, 0, buffer.length);
	}
	public int read(byte[] buffer,int offset) throws IOException{
		return read(buffer, offset, buffer.length-offset);
	}
	public void write(byte[] buffer, int offset, int count) throws IOException{
		if(buffer.length<offset+count){
			return;
		}
		for(int i=offset;i<offset+count;i++){
			// Masking keeps negative bytes in 0..255, e.g. (byte)0xF0 is passed as 240 rather than
			// -16.
			write(buffer[i] & 0xFF);
		}
	}
	public void write(byte[] buffer, int offset) throws IOException{
		write(buffer, offset, buffer.length-offset);
	}
	public void write(byte[] buffer) throws IOException{
		write(buffer, 0, buffer.length);
	}
	/**
	 * Encodes with the platform default charset and prints any IOException instead of throwing it.
	 */
	public void writeString(String s){
		try {
			write(s.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void writeLineString(String s){
		writeString(s+ls);
	}
	public void writeString(String s, String code){
		try {
			write(s.getBytes(code));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void writeLineString(String s, String code){
		writeString(s+ls, code);
	}
	
	/**
	 * Returns length() as is.
	 */
	public long avaliable() throws IOException{
		return length();
	}
	
	public static AbstractStream newBlank(){
		return new MemoryStream2(new MemoryStream(new byte[]{}));
	}
	
	public static AbstractStream nullStream(){
		return new NullStream();
	}
	
	public static AbstractStream fromInOut(InputStream is, OutputStream os){
		return new InOutStream(is, os);
	}
	
	public static AbstractStream getDefaultStream(){
		return fromInOut(System.in, System.out);
	}
	public static AbstractStream getErrorStream(){
		return fromInOut(System.in, System.err);
	}
}
