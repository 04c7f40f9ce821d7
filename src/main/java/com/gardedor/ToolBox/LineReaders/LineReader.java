package com.gardedor.ToolBox.LineReaders;

import com.gardedor.ToolBox.Arrays.StringArrayList;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Base line splitter: subclasses supply single-char read() and close(), and readLine() splits on
 * \n and \r.
 */
public abstract class LineReader implements Closeable {
	/**
	 * Blank-line skipping is on by default, so empty lines are swallowed and never returned.
	 */
	private boolean skipBlankLines = true;
	private boolean checkCrLf=false;
	/** Current char */
	private int ch;
	
	public LineReader(){
	}
	public abstract int read() throws IOException;
	@Override
	public abstract void close() throws IOException;
	/**
	 * Any Throwable is printed and turned into -1, so readLine() treats a read failure like end of
	 * input.
	 */
	public int readSafety(){
		try{
			return read();
		}catch(Throwable e){
			e.printStackTrace();
			return -1;
		}
	}
	/**
	 * Returns null only at end of input with nothing collected; an unterminated last line is still
	 * returned.
	 */
	public String readLine() {
		StringBuilder sb=new StringBuilder();
		while(true){
			ch=readSafety();
			if(ch==-1){
				// the last line may have no line break
				return sb.length()==0?null:sb.toString();
			}
			if(skipBlankLines){
				// With skipping on, any run of \r and \n is one break, e.g. "a\r\n\r\nb" gives "a"
				// then "b".
				if(ch=='\n'||ch=='\r'){
					if(sb.length()==0){
						continue;
					}else{
						break;
					}
				}
			}else{
				// A CR, LF or CR LF ends one line, so two line ends in a row make an empty line.
				// checkCrLf marks a CR that ended the last line, whose LF is then skipped.
				if(checkCrLf&&ch=='\n'){
					checkCrLf=false;
					continue;
				}
				checkCrLf=(ch=='\r');
				if(ch=='\n'||ch=='\r'){
					break;
				}
			}
			appendCharWithoutBreakLine(sb, (char)ch);
		}
		return sb.toString();
	}
	private void appendCharWithoutBreakLine(StringBuilder sb,char ch){
		if(ch=='\n'||ch=='\r'){
			return;
		}
		sb.append(ch);
		return;
	}
	public final boolean skipBlankLine(){
		return skipBlankLines;
	}
	public final void skipBlankLine(boolean p){
		skipBlankLines=p;
	}
	/**
	 * Stops at the first null, so a read failure ends the array early rather than throwing.
	 */
	public String[] readLines() {
		List<String> ss=new StringArrayList();
		while(true){
			String s=readLine();
			if(s==null){
				break;
			}
			ss.add(s);
		}
		return ss.toArray(new String[ss.size()]);
	}
	/**
	 * A range past the end of buffer gives -1 without reading; otherwise returns the count filled,
	 * or -1 only if nothing was read.
	 */
	public int read(char[] buffer, int offset, int count) throws IOException{
		if(buffer.length<offset+count){
			return -1;
		}
		int i=0;
		for(i=0;i<count;i++){
			int c;
			try{
				if((c = readSafety())==-1){
					return i==0?-1:i;
				}
			}catch(Throwable e){
				if(i!=0){
					return i;
				}else{
					throw e;
				}
			}
				buffer[offset+i]=(char)c;
		}
		return count;
	}
	public int read(char[] buffer) throws IOException{
		return read(buffer, 0, buffer.length);
	}
	public int read(char[] buffer, int offset) throws IOException{
		return read(buffer, offset, buffer.length-offset);
	}
}
