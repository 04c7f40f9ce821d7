package com.gardedor.ToolBox.LineReaders;

import java.io.IOException;

/**
 * Locks on the wrapped reader itself, so code synchronizing on it shares this lock.
 */
public final class ThreadSafeLineReader extends LineReader{
	private LineReader lr;
	public ThreadSafeLineReader(LineReader lr){
		this.lr=lr;
	}
	@Override
	public int read() throws IOException {
		synchronized (lr){
			return lr.read();
		}
	}

	/**
	 * Holds the lock for the whole line, so each line reaches one caller whole.
	 */
	@Override
	public String readLine() {
		synchronized (lr){
			return super.readLine();
		}
	}

	@Override
	public void close() throws IOException {
		synchronized (lr){
			lr.close();
		}
	}

}
