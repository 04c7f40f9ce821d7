/*
 * Downloads a URL into an in-memory MemoryStream2 on an SDKModdings AsyncTask, then hands the
 * subclass's onSuccess a stream over the stored bytes. The constructor wires Core's output to the
 * buffer's output stream. Start runs the task, and onSuccess reads the result through
 * getInputStream.
 */
package com.gardedor.ToolBox;

import com.gardedor.SpoofBrowser.classes.Tools;
import com.gardedor.ToolBox.SDKModdings.AsyncTask;
import com.gardedor.ToolBox.Streams.MemoryStream2;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class HTTPFileDownloader {
	private String downloadUrl;
	private Core main;
	private MemoryStream2 buffer;
	class Core extends AsyncTask<String, Void, Void> {
		private String sourceUrl;
		HTTPFileDownloader owner;
		OutputStream out;
		boolean failed;
		public Core(String url,HTTPFileDownloader owner,OutputStream os) {
			sourceUrl = url;
			this.owner=owner;
			out=os;
		}

		public void Start() {
			this.execute(sourceUrl);
		}
		@Override
		protected Void doInBackground(String... data) {
			failed = false;
			try {
				owner.buffer.reset();
				URL url = Tools.getURL(data[0]);
				URLConnection conn = url.openConnection();
				InputStream in = conn.getInputStream();
				byte[] buf = new byte[1200];
				int b;
				// Copies the response in 1200-byte chunks straight into the buffer's output
				// stream.
				while ((b = in.read(buf)) != -1) {
					out.write(buf, 0, b);
				}
				in.close();
			} catch (Throwable ex) {
				ex.printStackTrace();
				// An error only sets failed; no callback reports it, so the subclass hears
				// nothing.
				failed = true;
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// A failed download is not handed on as a success.
			if (!failed) {
				owner.onSuccess(owner.downloadUrl, owner.getInputStream());
			}
		}
	}
	public HTTPFileDownloader(String url) {
		downloadUrl=url;
		buffer=new MemoryStream2();
		main=new Core(downloadUrl,this,buffer.getOutputStream());
	}
	public HTTPFileDownloader(String url, boolean startdl) {
		this(url);
		if(startdl){
			Start();
		}
	}
	public void Start(){
		main.Start();
	}
	public abstract void onSuccess(String url, InputStream stream);
	public InputStream getInputStream(){
		return buffer.getInputStream();
	}
}
