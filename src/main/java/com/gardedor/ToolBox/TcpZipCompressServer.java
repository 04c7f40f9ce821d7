/*
 * Serves single-file zip compression over TCP, one client at a time, on a background thread. start
 * launches Worker, which accepts a connection, reads everything the client sends until the client
 * ends its output, and treats the front of those bytes as key:value command lines closed by a
 * --endcommand-- line. ParsedData turns those lines into the entry name, the level and the method.
 * The remaining bytes become the single entry of a zip built in memory, which is written back
 * before the socket is closed. A failure in one session only drops that client.
 */
package com.gardedor.ToolBox;

import com.gardedor.SpoofBrowser.classes.Tools;
import com.gardedor.ToolBox.LineReaders.LineReader;
import com.gardedor.ToolBox.Streams.MemoryStream2;
import com.gardedor.ToolBox.Streams.ZipStream;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;

public class TcpZipCompressServer{
	Worker worker;
	public TcpZipCompressServer(int port){
		this.worker=new Worker(port);
	}
	public void start(){
		// Thread.start may be called once; a second call throws IllegalThreadStateException.
		worker.start();
	}
	private class Worker extends Thread implements Runnable{
		int port;
		public Worker(int port){
			this.port=port;
		}
		public void run() {
			ServerSocket serverSocket;
			try {
				// The port is bound only here, so a bind failure is printed and ends the thread
				// instead of reaching the caller.
				serverSocket=new ServerSocket(port);
			}catch(Throwable ex){
				ex.printStackTrace();
				return;
			}
			Socket s=null;
			while(true)
				try {
				System.out.println("Waiting for client...");
				s = serverSocket.accept();
				System.out.println(new StringBuilder().append("Response From:").append(s.getInetAddress()).toString());
			
				OutputStream out=s.getOutputStream();
				MemoryStream2 request=new MemoryStream2();
				MemoryStream2 zipped=new MemoryStream2();
				InputStream is=s.getInputStream();
				// Reads the command lines byte by byte, so the data after them stays in request; each
				// line's bytes are then decoded as UTF-8.
				LineReader in=new LineReader(){public int read(){return request.read();}public void close(){}};
				System.out.println("Downloading...");
				byte[] received=new byte[100];int n;
				// The whole upload is buffered before parsing, so the client must shut down its
				// sending side to get a reply.
				while((n=is.read(received,0,received.length))!=-1){
					request.write(received, 0, n);request.flush();
					System.out.println(new StringBuilder().append("Downloaded:").append(request.length()).toString());
				}
				System.out.println("Parsing downloaded data...");
				String[] loaded=new String[]{};String readLine;
				// Reading stops at the --endcommand-- line, which is consumed and never passed to
				// ParsedData.
				while((readLine=in.readLine())!=null&&!readLine.equals("--endcommand--")){
					loaded=Tools.concatArray(loaded, new String[]{new String(readLine.getBytes("ISO-8859-1"),"UTF-8")});
				}
			    ParsedData pd=ParsedData.parse(loaded);
			    System.out.println("Parsed.");
				System.out.println("Setting...");
				ZipStream zs=new ZipStream(zipped);
				// A shrinkMethod of 0 yields 0 and 1 yields METHOD_DEFLATED; 0 also selects the
				// stored branch below.
				zs.setMethod(pd.shrinkMethod*ZipStream.METHOD_DEFLATED);
				// The level stays 0 when no level key was sent.
				zs.setLevel(pd.compressLevel);
				System.out.println("Compressing...");
				MemoryStream2 body=new MemoryStream2();
				// What is left in request after the command lines is the file content.
				Tools.copyAbstractStream(request, body);
				byte[] content=body.toArray();
				// With no name key fileName is null, and ZipEntry throws NullPointerException, so
				// the client is closed without a reply.
				ZipEntry ze=new ZipEntry(pd.fileName);
				if(pd.shrinkMethod==0){
					// A stored entry needs its sizes and CRC-32 before it is put.
					CRC32 crc=new CRC32();
					crc.update(content);
					ze.setSize(content.length);
					ze.setCompressedSize(content.length);
					ze.setCrc(crc.getValue());
				}
				zs.putNextEntry(ze);
				zs.write(content);
				// finish completes the zip without closing zipped, so it can still be read for
				// sending.
				zs.closeEntry();zs.finish();
				System.out.println("Sending...");
				{
				byte[] data=new byte[1200];int i;
				while((i=zipped.read(data))!=-1){
					out.write(data, 0, i);
				}}
				System.out.println("Sent.");
				System.out.println("Finishing session...");
				out.close();in.close();is.close();request.close();zipped.close();s.close();
				}catch(Throwable ex){
					ex.printStackTrace();
					// The client of a failed request is let go; the next one is served.
					try{
						// s is null if accept fails before any client was served; the resulting
						// NullPointerException is swallowed as well.
						s.close();
					}catch(Throwable ignore){
					}
				}

		}
	}
	private static class ParsedData{
		public int compressLevel;
		public int shrinkMethod;
		public String fileName;
		/**
		 * Known keys with their aliases set one field each, a repeated key lets the last value
		 * win, and unknown keys are ignored.
		 */
		public static ParsedData parse(String[] data){
			ParsedData result=new ParsedData();
			for(String entry:data){
				// Only the text between the first and second colon is kept: "level:9" gives 9,
				// while "name:a:b.txt" gives fileName "a". A known key with no colon throws.
				String actType=entry.split("\\:")[0];
				switch(actType){
					case "fileName":
					case "name":
					case "file":
						result.fileName=entry.split("\\:")[1];break;
					case "compress":
					case "compressLevel":
					case "level":
						// A non-numeric value throws NumberFormatException, which ends the
						// session.
						result.compressLevel=Integer.parseInt(entry.split("\\:")[1]);break;
					case "shrinkMethod":
					case "shrink":
					case "method":
						result.shrinkMethod=Integer.parseInt(entry.split("\\:")[1]);break;
					default:
				
				}
			}
			return result;
		}
	}
}
