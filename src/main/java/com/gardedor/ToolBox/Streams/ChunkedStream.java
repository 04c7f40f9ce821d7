/*
 * Reads an AbstractStream ahead in fixed-size chunks into an internal MemoryStream and refills one
 * chunk whenever that buffer is empty. Writes, flush, close and the other operations go straight
 * to the wrapped stream. A MemoryStream source is read directly, and its length becomes chunkSize
 * and maxPos.
 */
package com.gardedor.ToolBox.Streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ChunkedStream extends AbstractStream{
	AbstractStream as;
	byte[] chunk;
	int count;
	int pos;
	int maxPos;
	int chunkSize;
	MemoryStream ms;
	boolean isMemoryStream;
	public ChunkedStream(AbstractStream as, int chunkSize) throws IOException{
		this.as=as;
		isMemoryStream=as instanceof MemoryStream;
		if(isMemoryStream){
			this.chunkSize=maxPos=(int) as.length();
		}else{
			this.chunk=new byte[chunkSize];
			this.chunkSize=chunkSize;
			ms=new MemoryStream();
			// The first chunk is fetched during construction, so building one blocks until the
			// source supplies it.
			readChunk();
		}
	}
	public void changeChunkSize(int chunkSize){
		if(isMemoryStream){
			return;
		}
		this.chunkSize=chunkSize;
	}
	public ChunkedStream(AbstractStream as) throws IOException{
		this(as, 200);// default chunk size
	}
	public ChunkedStream(InputStream is,OutputStream os) throws IOException {
		this(is, os, 200);
	}
	public ChunkedStream(InputStream is,OutputStream os,int chunkSize) throws IOException{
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
			// On an empty buffer one chunk is fetched before retrying, so a read can block on the
			// source; -1 comes back only when the new chunk is empty too.
			if((tmp=ms.read())==-1){
				readChunk();
				tmp=ms.read();
			}
			return tmp;
		}
	}
	@Override
	public void write(int b) throws IOException {
		as.write(b);
	}
	@Override
	public void copyTo(AbstractStream stream) throws IOException {
		as.copyTo(stream);
	}
	@Override
	public long length() throws IOException {
		return as.length();
	}
	@Override
	public void flush() throws IOException {
		as.flush();
	}
	@Override
	public void close() throws IOException {
		as.close();
	}
	@Override
	public void reset() throws IOException {
		as.reset();
	}
	@Override
	public void skip(long byteCount) throws IOException {
		// Reads and discards up to byteCount bytes through read and stops early at the end, so
		// skipped bytes also pass through the chunk buffer.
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
	/**
	 * Clones the wrapped stream, not this wrapper.
	 */
	@Override
	public Object clone() {
		return as.clone();
	}
}
