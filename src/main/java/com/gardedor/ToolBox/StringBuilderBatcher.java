/*
 * Runs a small text script against one StringBuilder on an AsyncTask and hands the final text to a
 * listener. The script comes from fromFile, which reads the whole file into memory and decodes it,
 * or from fromString; both keep it in batchText. excute starts the task, whose doInBackground
 * splits the script into lines, applies each command in turn to builder, and then calls
 * resultListener. The listener is read only after the last command has run, and until one is set a
 * do-nothing listener gets the result.
 */
package com.gardedor.ToolBox;

import android.os.AsyncTask;

import com.gardedor.SpoofBrowser.classes.Tools;
import com.gardedor.ToolBox.Streams.AbstractStream;
import com.gardedor.ToolBox.Streams.MemoryStream;
import com.gardedor.ToolBox.Streams.MemoryStream2;

import java.io.IOException;
import java.io.InputStream;

public class StringBuilderBatcher {
	//STRING WORK
	//Commands are written one per line, each followed by its arguments on the next lines.
	//
	//-REPLACE(,)
	//Calling StringBuilder.toString().replace(,);
	//
	//-APPEND()
	//Calling StringBuilder.append();
	//
	//-INSERT(,)
	//Calling StringBuilder.insert(,);
	//
	//-REVERSE
	//Calling StringBuilder.reverse()
	//
	//-SUBSTRING(,)
	//Calling StringBuilder.substring(,);
	//
	//-SUBSTRING_START()
	//Calling StringBuilder.substring();
	//
	//-READ()
	//Replacing the StringBuilder with a new one holding the raw line.
	//
	//-REPEAT()
	//Appending the text n - 1 more times, so it stands n times.
	
	public static StringBuilderBatcher fromFile(String filename,String encode) throws IOException{
		InputStream fis= FileManager.openFileIn(filename);
		MemoryStream2 ms=(MemoryStream2)AbstractStream.newBlank();
		// The file is copied into memory 512 bytes at a time, so the whole script is held before
		// any command runs.
		byte[] data=new byte[512];int i;
		while((i=fis.read(data))!=-1)
			ms.write(data, 0, i);
		
		// The collected bytes become text through the charset named by encode.
		return new StringBuilderBatcher(ms.toString(encode));
	}
	public static StringBuilderBatcher fromString(String data){
		return new StringBuilderBatcher(data);
	}
	private String batchText;
	private AsyncCoreClass asyncCore;
	/**
	 * The task keeps its own reference to the batcher and works directly on that batcher's builder
	 * and listener fields.
	 */
	private class AsyncCoreClass extends  AsyncTask<String,Void,Void>{
		StringBuilderBatcher batcher;
		private AsyncCoreClass(StringBuilderBatcher batch){
			this.batcher=batch;
		}
		@Override
		protected Void doInBackground(String... args) {
			// Lines are split on \n only, so text with \r\n line ends keeps a trailing \r on each
			// line, and such a line matches no command.
			String[] code= batcher.batchText.split("\n");
			for(int i=0;i<code.length;i++){
			    // Each case advances i past the argument lines it read, and the loop's own i++
			    // then moves to the next command. For "APPEND", "x", "REVERSE", i goes 0, then 1
			    // inside the case, then 2. Lines matching no case, such as blank lines, are
			    // skipped.
			    switch(code[i]){
					case "REPLACE"://3args
						// String.replace swaps every literal occurrence, not just the first, and
						// the builder is replaced by a new object holding the result.
						batcher.builder=new StringBuilder(batcher.builder.toString().
							   replace((String)Tools.parseString(code[i+1]), 
									   (String)Tools.parseString(code[i+2])));i++;i++;break;
					case "APPEND"://2args
						batcher.builder.append((String)Tools.parseString(code[i+1]));i++;break;
					case "INSERT"://3args
						// An offset outside 0 to the current length throws, which ends the run
						// before the listener is called.
						batcher.builder.insert((int)Tools.parseString(code[i+1]),
									   (String)Tools.parseString(code[i+2]));i++;i++;break;
					case "REVERSE":
						batcher.builder.reverse();break;
					case "SUBSTRING"://3args
						// The end index is exclusive: on "abcdef" with 1 and 4 the builder becomes
						// "bcd".
						batcher.builder=new StringBuilder(batcher.builder.substring((int)Tools.parseString(code[i+1]), (int)Tools.parseString(code[i+2])));i++;i++;break;
					case "SUBSTRING_START"://2args
						batcher.builder=new StringBuilder(batcher.builder.substring((int)Tools.parseString(code[i+1])));i++;break;
					case "READ":
						// Unlike the other commands, the argument line is used as it stands,
						// without Tools.parseString.
						batcher.builder=new StringBuilder(code[i+1]);i++;break;
					case "REPEAT":
						// With builder "ab" and count 3 the loop runs for a = 1 and 2, giving
						// "ababab"; a count of 1 or less leaves the text unchanged.
						String once=batcher.builder.toString();
						for(int a=1;a<(int)Tools.parseString(code[i+1]);a++){
							batcher.builder.append(once);
						}
						i++;break;
				}
			}
			// This runs inside doInBackground, so the listener is called on the worker thread, not
			// the UI thread.
			batcher.resultListener.onSucess(batcher.builder.toString(), batcher.builder);
			return null;
		}
	}
	/**
	 * The builder starts empty, so commands before any READ or APPEND work on "".
	 */
	private StringBuilder builder=new StringBuilder();
	private StringBuilderBatcherResult resultListener=new StringBuilderBatcherResult(){
		@Override
		public void onSucess(String value, StringBuilder builderObj) {
			//empty
		}
	};
	private StringBuilderBatcher(String batchtext){
		batchText=batchtext;
		asyncCore=new AsyncCoreClass(this);
	}
	public void setResultListener(StringBuilderBatcherResult listener){
		resultListener=listener;
	}
	/**
	 * The task object is made once in the constructor, and an AsyncTask can be executed only once,
	 * so a second call throws IllegalStateException; the argument array is never read.
	 */
	public void excute(){
		asyncCore.execute(new String[]{""});
	}
	public static abstract class StringBuilderBatcherResult {
		//Called after end of work.
		public abstract void onSucess(String value,StringBuilder builderObj);
	}
}
