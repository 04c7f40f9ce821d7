/*
 * Pairs two streams so that every write goes to the main stream and then to the sub stream, while
 * reads, length and copyTo use only the main stream. flush, reset and skip are applied to both
 * streams, main first.
 */
package com.gardedor.ToolBox.Streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MirrorStream extends AbstractStream {
  AbstractStream mainStream;
  AbstractStream subStream;
	public MirrorStream(AbstractStream main, AbstractStream sub) {
		mainStream = main;
		subStream = sub;
	}
  public int read() throws IOException {
    return mainStream.read();
  }
  public void write(int c) throws IOException {
    mainStream.write(c);
    subStream.write(c);
  }
  public void copyTo(AbstractStream stream) throws IOException {
    mainStream.copyTo(stream);
  }
  public long length() throws IOException {
    return mainStream.length();
  }
  public void flush() throws IOException {
    mainStream.flush();
    subStream.flush();
  }
  public void close() throws IOException {
    // Drops both references without closing either stream; later calls on this object throw
    // NullPointerException.
    mainStream = null;
    subStream = null;
  }
  public void reset() throws IOException {
    mainStream.reset();
    subStream.reset();
  }
  public InputStream getInputStream() {
    return new AbstractStreamInputStreamConverter(this);
  }
  public OutputStream getOutputStream() {
    return new AbstractStreamOutputStreamConverter(this);
  }
  public Object clone(){
    return null;
  }
  public void skip(long byteCount) throws IOException {
    mainStream.skip(byteCount);
    subStream.skip(byteCount);
  }
}
