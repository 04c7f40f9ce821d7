/*
 * Serves a String's chars in order to LineReader, with place as the index of the next char.
 */
package com.gardedor.ToolBox.LineReaders;

import java.io.IOException;

public class StringLineReader extends LineReader{
	String s;
	StringBuilder sb;
	int place;
	public StringLineReader(String s) {
		this.s=s;
		place=0;
	}
	@Override
	public int read() {
		try{
			place++;
			return s.charAt(place-1);
		}catch(Throwable ex){
			// Undoes the increment, so reads past the end, or after close, keep returning -1.
			place--;
			return -1;
		}
	}
	@Override
	public void close() throws IOException {
		s=null;
		place=-1;
	}
}
