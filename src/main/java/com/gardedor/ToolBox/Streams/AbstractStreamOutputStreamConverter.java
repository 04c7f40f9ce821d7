/*
 * Exposes an AbstractStream as a java.io.OutputStream, forwarding single-byte writes and close.
 */
package com.gardedor.ToolBox.Streams;

import java.io.IOException;
import java.io.OutputStream;

public class AbstractStreamOutputStreamConverter extends OutputStream{
	AbstractStream as;
	public AbstractStreamOutputStreamConverter(AbstractStream as){
		this.as=as;
	}
	@Override
	public void write(int oneByte) throws IOException {
		// OutputStream.write passes an int whose low 8 bits are the byte; masking drops the rest,
		// e.g. 0x1FF writes 255.
		as.write(oneByte & 0xFF);
	}
	@Override
	public void close() throws IOException{
		as.close();
	}
}
