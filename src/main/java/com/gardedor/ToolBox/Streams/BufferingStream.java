/*
 * Wraps an AbstractStream, reading it ahead in fixed-size chunks into an internal MemoryStream and
 * holding writes in a second MemoryStream until flush. A MemoryStream source is read directly,
 * with no chunking. The constructor fetches the first chunk, read refills one chunk whenever the
 * buffer runs dry, and flush, copyTo and close push pending writes to the wrapped stream.
 */
package com.gardedor.ToolBox.Streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BufferingStream extends AbstractStream{
	AbstractStream as;
	byte[] chunk;
	int count;
	int pos;
	int maxPos;
	int chunkSize;
	MemoryStream ms;
	MemoryStream wms;//buffering when writing to AbstractStream
	boolean isMemoryStream;
	/**
	 * Reading the first chunk here means construction blocks until the source delivers it.
	 */
	public BufferingStream(AbstractStream as, int chunkSize) throws IOException{
		this.as=as;
		isMemoryStream=as instanceof MemoryStream;
		wms=new MemoryStream();
		if(isMemoryStream){
			this.chunkSize=maxPos=(int) as.length();
		}else{
			this.chunk=new byte[chunkSize];
			this.chunkSize=chunkSize;
			ms=new MemoryStream();
			readChunk();
		}
	}
	public void changeChunkSize(int chunkSize){
		if(isMemoryStream){
			return;
		}
		this.chunkSize=chunkSize;
	}
	public BufferingStream(AbstractStream as) throws IOException{
		this(as, 200);// default chunk size
	}
	public BufferingStream(InputStream is,OutputStream os) throws IOException {
		this(is, os, 200);
	}	
	public BufferingStream(InputStream is,OutputStream os,int chunkSize) throws IOException{
		this(new InOutStream(is, os),chunkSize);
	}
	private void readChunk() throws IOException{
		count=as.read(chunk);
		ms.write(chunk, 0, count);
		maxPos+=count;
	}
	public void readNextChunk() throws IOException{
		if(isMemoryStream){
			return;
		}
		readChunk();
	}
	@Override
	public int read() throws IOException {
		if(isMemoryStream){
			return as.read();
		}else{
			pos++;
			int tmp;
			// An empty buffer triggers one more chunk fetch; if the source is exhausted, the
			// second read still returns -1.
			if((tmp=ms.read())==-1){
				readChunk();
				tmp=ms.read();
			}
			return tmp;
		}
	}
	@Override
	public void write(int b) throws IOException {
		wms.write(b);
	}
	@Override
	public void copyTo(AbstractStream stream) throws IOException {
		// Flushing first lets writes still held in wms reach the copy.
		flush();
		as.copyTo(stream);
	}
	@Override
	public long length() throws IOException {
		return as.length();
	}
	@Override
	public void flush() throws IOException {
		as.write(wms.toArray());
		wms.reset();
		as.flush();
	}
	/**
	 * Flushes pending writes to the wrapped stream but does not close it.
	 */
	@Override
	public void close() throws IOException {
		if(ms!=null)ms.close();
		chunk=null;
		flush();
		wms.close();
	}
	@Override
	public void reset() throws IOException {
		// Also discards writes that have not been flushed yet.
		as.reset();
		wms.reset();
	}
	@Override
	public void skip(long byteCount) throws IOException {
		for(long i=0;i<byteCount&&read()!=-1;i++);
	}
	@Override
	public InputStream getInputStream() {
		return new AbstractStreamInputStreamConverter(this);
	}
	@Override
	public OutputStream getOutputStream() {
		return as.getOutputStream();
	}
	@Override
	public Object clone() {
		return as.clone();
	}
}
