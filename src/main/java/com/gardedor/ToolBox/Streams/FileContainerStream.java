/*
 * Reads and writes a container of entries over a wrapped AbstractStream, where each entry is a
 * file name, an additional block and a data buffer. writeEntry lays out each field as a marker
 * byte, 0x7f, a 4-byte length, 0x7f, the bytes and 0x7f, and ends the entry with 0x7f 0x07.
 * readEntry walks the same layout and throws IOException("StreamError") at the first byte that
 * does not match. Plain byte reads and writes pass through to the wrapped stream, and the inner
 * InputStream and OutputStream adapters forward to this object.
 */
package com.gardedor.ToolBox.Streams;

import com.gardedor.ToolBox.AnythingConverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Header:
 * 
 * (HexToByte):
 * Stronghold:
 * 53 | 74 | 72 | 6f | 6e | 67 | 68 | 6f | 6c | 64 | 00
 * 
 * Entry markers:
 * 3f=file name, 1f=additional data, 0f=buffer, 7f=separator, 7f 07=end of entry
 *
 */
public class FileContainerStream extends AbstractStream{
	AbstractStream as;
	/**
	 * Marker bytes shared by writeEntry and readEntry; changing one breaks reading of data written
	 * with the old value.
	 */
	private static byte end=0x7f;
	private static byte end2=0x07;
	private static byte filename=0x3f;
	private static byte additional=0x1f;
	private static byte buffer=0x0f;
	@Override
	public int read() throws IOException {
		return as.read();
	}
	/**
	 * The file name is decoded as UTF-8, matching writeEntry; no bytes are pushed back, so after a
	 * StreamError the stream sits part way into the entry.
	 */
	public FileContainerEntry readEntry() throws IOException{
		// The && stops after the first mismatching byte, so a wrong marker consumes one byte and a
		// wrong separator consumes two.
		if (read() == filename && read() == end){
			byte[] lenb = new byte[4];
			read(lenb);
			int len = AnythingConverter.ByteToInt(lenb);
			if (read() == end){
				lenb = readBlock(len);
				if (read() == end){
					FileContainerEntry fce = new FileContainerEntry();
					fce.setFileName(new String(lenb,"UTF-8"));
					if (read() == additional && read() == end){
						lenb = new byte[4];
						read(lenb);
						len = AnythingConverter.ByteToInt(lenb);
						if (read() == end){
							lenb = readBlock(len);
							if (read() == end){
								fce.setAdditional(lenb);
								if (read() == buffer && read() == end){
									lenb = new byte[4];
									read(lenb);
									len = AnythingConverter.ByteToInt(lenb);
									if (read() == end){
										lenb = readBlock(len);
										if (read() == end){
											fce.setBuffer(lenb);	
											if (read() == end && read() == end2){
												return fce;
											}else{
												throw new IOException("StreamError");
											}
										}else{
											throw new IOException("StreamError");
										}
									}else{
										throw new IOException("StreamError");
									}
								}else{
									throw new IOException("StreamError");
								}
							}else{
								throw new IOException("StreamError");
							}
						}else{
							throw new IOException("StreamError");
						}
					}else{
						throw new IOException("StreamError");
					}
				}else{
					throw new IOException("StreamError");
				}
			}else{
				throw new IOException("StreamError");
			}
		}else{
			throw new IOException("StreamError");
		}
	}
	/**
	 * Reads exactly len bytes in steps of at most 8192, so a large length read from the stream is
	 * not allocated before the data arrives. For example, len 20000 reads 8192, 8192 and then 3616
	 * bytes, and len 0 returns an empty array without reading.
	 */
	private byte[] readBlock(int len) throws IOException{
		if (len < 0){
			throw new IOException("StreamError");
		}
		int step = Math.min(len, 8192);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(step);
		byte[] tmp = new byte[step];
		int remaining = len;
		while (remaining > 0){
			int n = read(tmp, 0, Math.min(remaining, tmp.length));
			// read gives -1 at end of stream, so a block shorter than its declared length raises
			// StreamError instead of looping.
			if (n <= 0){
				throw new IOException("StreamError");
			}
			bos.write(tmp, 0, n);
			remaining -= n;
		}
		return bos.toByteArray();
	}
	@Override
	public void write(int b) throws IOException {
		as.write(b);
	}
	/**
	 * Writes the layout readEntry expects. Lengths are UTF-8 byte counts, not char counts, e.g.
	 * "é.txt" is 6 bytes. A null name, additional or buffer throws NullPointerException, and an
	 * IOException from the stream reaches the caller.
	 */
	public void writeEntry(FileContainerEntry fce) throws IOException{
		write(filename);
		write(end);
		// The length counts encoded bytes, so it has to come from the same UTF-8 bytes that are
		// written below.
		write(AnythingConverter.IntToByte(fce.getFileName().getBytes("UTF-8").length));
		write(end);
		write(fce.getFileName().getBytes("UTF-8"));
		write(end);
		write(additional);
		write(end);
		write(AnythingConverter.IntToByte(fce.getAdditional().length));
		write(end);
		write(fce.getAdditional());
		write(end);
		write(buffer);
		write(end);
		write(AnythingConverter.IntToByte(fce.getBuffer().length));
		write(end);
		write(fce.getBuffer());
		// Field separator, followed by the 0x7f 0x07 pair that readEntry checks as the end of an
		// entry.
		write(end);
		write(end);
		write(end2);
	}
	private void writeHeader() throws IOException{
		write("Stronghold".getBytes("UTF-8"));
		write(0x00);
	}
	private boolean avaliableHeader() throws IOException{
		byte[] tmp=new byte["Stronghold".getBytes("UTF-8").length];
		read(tmp);
		if(!Arrays.equals("Stronghold".getBytes("UTF-8"), tmp)){
			return false;
		}
		if(read()!=0){
			return false;
		}
		return true;
	}
	@Override
	public void copyTo(AbstractStream stream) throws IOException {
		as.copyTo(stream);
	}
	/**
	 * Always 0, so avaliable and the InputStream adapter's available report nothing buffered.
	 */
	@Override
	public long length() {
		return 0;
	}
	@Override
	public void flush() throws IOException {
		as.flush();
	}
	@Override
	public void close() throws IOException {
		as.close();
	}
	/**
	 * Does nothing, and the wrapped stream is not reset.
	 */
	@Override
	public void reset() throws IOException {}
	@Override
	public void skip(long byteCount) throws IOException {
		as.skip(byteCount);
	}
	@Override
	public InputStream getInputStream() {
		return new FileContainerInputStream(this);
	}
	@Override
	public OutputStream getOutputStream() {
		return new FileContainerOutputStream(this);
	}
	/**
	 * Returns null, so callers of clone get no copy.
	 */
	@Override
	public Object clone() {
		return null;// Can't support to clone.
	}
	public FileContainerStream(AbstractStream as) throws IOException{
		this.as=as;
	}
	
	/**
	 * A non-static inner class, so instances are made through a container, as stream.new
	 * FileContainerEntry(); the getters hand back the stored arrays without copying.
	 */
	public class FileContainerEntry {
		private byte[] buf;
		private String fn;
		private byte[] additional;
		
		public void setBuffer(byte[] buf){
			this.buf=buf;
		}
		
		public void setFileName(String fn){
			this.fn=fn;
		}
		
		public void setAdditional(byte[] buf){
			this.additional=buf;
		}
		
		public byte[] getBuffer(){
			return buf;
		}
		
		public String getFileName(){
			return fn;
		}
		
		public byte[] getAdditional(){
			return additional;
		}
	}
	/**
	 * Adapters returned by getInputStream and getOutputStream; they forward each call to the
	 * enclosing container.
	 */
	private class FileContainerInputStream extends InputStream{
		private FileContainerStream ms;
		public FileContainerInputStream(FileContainerStream ms){
			this.ms=ms;
		}
		@Override
		public int read() throws IOException {
			return ms.read();
		}
		public int available() throws IOException{
			return (int) ms.avaliable();
		}
		@Override
		public void reset() throws IOException{
			ms.reset();
		}
		@Override
		public void close() throws IOException{
			ms.close();
		}
	}
	private class FileContainerOutputStream extends OutputStream{
		private FileContainerStream ms;
		public FileContainerOutputStream(FileContainerStream ms){
			this.ms=ms;
		}
		@Override
		public void write(int oneByte) throws IOException {
			ms.write(oneByte);
		}
		@Override
		public void write(byte[] b) throws IOException {
			ms.write(b);
		}
		@Override
		public void close() throws IOException{
			ms.close();
		}
		/**
		 * Delegates to writeEntry, so IOExceptions reach the caller.
		 */
		public void write(FileContainerEntry fce) throws IOException{
			ms.writeEntry(fce);
		}
	}
}
