/*
 * A read-only AbstractStream over an InputStream: reads come from it, writes and copyTo are
 * ignored, and getOutputStream returns null.
 */
package com.gardedor.ToolBox.Streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputOnlyStream extends InOutStream {
	public InputOnlyStream(InputStream is) {
		super(is,null);
	}
	@Override
	public int read(){
		try {
			// An IOException is printed and reported as -1, the same as end of stream.
			return is.read();
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}
	@Override
	public void write(int b){
		return;
	}
	@Override
	@Deprecated
	public void copyTo(AbstractStream stream){
		return;
	}
	@Override
	public long length(){
		try {
			// Length is only the count available without blocking, or -1 after an IOException.
			return is.available();
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}
	@Override
	public void flush() throws IOException{}
	@Override
	public void close() throws IOException{
		is.close();
	}
	@Override
	public void reset() throws IOException{
		return;
	}
	@Override
	public InputStream getInputStream(){
		return is;
	}
	@Override
	public OutputStream getOutputStream(){
		return null;
	}
}
