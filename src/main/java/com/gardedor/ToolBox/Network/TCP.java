/*
 * Opens one TCP connection, either as a server that waits for a single client or as a client to a
 * host, and exposes the socket with a line reader and a writer over it.
 */
package com.gardedor.ToolBox.Network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 
 * TCPの利用をするクラス
 * 
 */
public final class TCP{
	public final int port;
	
	public final String host;
	
	public final Socket socket;

	public final ServerSocket serverSocket;
	
	public final boolean isServer;
	
	public final BufferedReader reader;
	
	public final Writer writer;
	private TCP(String host, int port, Socket soc, ServerSocket ssoc) throws IOException {
		super();
		this.port = port;
		this.host = host;
		this.socket = soc;
		this.serverSocket = ssoc;
		// Server instances are built with host null and a server socket, so either test marks
		// them.
		this.isServer = (ssoc != null | host==null);
		// The reader and writer use the platform default charset, and the OutputStreamWriter holds
		// text until it is flushed.
		reader=new BufferedReader(new InputStreamReader(soc.getInputStream()));
		writer=new OutputStreamWriter(soc.getOutputStream());
	}
	public static TCP openServer(int port) throws IOException{
		ServerSocket ss = new ServerSocket(port);
		// accept blocks until one client connects, and the ServerSocket stays open in
		// serverSocket.
		Socket s = ss.accept();
		return new TCP(null,port, s, ss);
	}
	public static TCP openClient(String host, int port) throws IOException{
		Socket s = new Socket(host, port);
		try{
			s.connect(new InetSocketAddress(InetAddress.getByName(host), port));
		}catch(Throwable e){
			//無視
		}
		return new TCP(host, port, s, null);
	}
}
