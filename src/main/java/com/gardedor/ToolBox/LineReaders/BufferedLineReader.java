/*
 * Forwards read and close to the wrapped LineReader, so the line splitting this class inherits
 * runs over whatever that reader returns.
 */
package com.gardedor.ToolBox.LineReaders;

import java.io.IOException;

/**
 * Reads through the LineReader it wraps, so its own line splitting can be used on that reader.
 */
public class BufferedLineReader extends LineReader {
	private LineReader lr;
	public BufferedLineReader(LineReader lr){
		this.lr=lr;
	}
	@Override
	public int read() throws IOException {
		return lr.read();
	}
	@Override
	public void close() throws IOException {
		lr.close();
	}
}
