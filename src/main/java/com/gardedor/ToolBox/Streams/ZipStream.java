/*
 * Pairs a ZipInputStream over an AbstractStream's input with a ZipOutputStream over its output,
 * and exposes entry control for each side. Reading needs getNextEntry first and writing needs
 * putNextEntry first, because both zip streams work only within a current entry. Close flushes,
 * closes the current entry on both sides, writes the zip trailer with finish, and then closes both
 * streams.
 */
package com.gardedor.ToolBox.Streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipStream extends AbstractStream {
	public static final int METHOD_STORED=ZipOutputStream.STORED;
	public static final int METHOD_DEFLATED=ZipOutputStream.DEFLATED;
    ZipInputStream zis;
    ZipOutputStream zos;
	AbstractStream as;
	public ZipStream(AbstractStream as) throws IOException{
		this.as=as;
		zis=new ZipInputStream(as.getInputStream());
		zos=new ZipOutputStream(as.getOutputStream());
	}
	public ZipStream(InputStream is,OutputStream os) throws IOException{
		this(new InOutStream(is,os));
	}
    public ZipEntry getNextEntry() throws IOException {
        return zis.getNextEntry();
    }

    public void closeEntry() throws IOException {
        zis.closeEntry();
        zos.closeEntry();
    }

    public void setComment(String comment) {
        zos.setComment(comment);
    }

    public void setMethod(int method) {
        // With METHOD_STORED, ZipOutputStream needs each entry's size and CRC-32 set before
        // putNextEntry.
        zos.setMethod(method);
    }

    public void setLevel(int level) {
        zos.setLevel(level);
    }

    public void putNextEntry(ZipEntry e) throws IOException {
        zos.putNextEntry(e);
    }

    public void finish() throws IOException {
        zos.finish();
    }

    @Override
    public int read() throws IOException {
        return zis.read();
    }

    @Override
    public void write(int b) throws IOException {
        zos.write(b);
    }

    @Override
    public void copyTo(AbstractStream stream) throws IOException {
        // Delegates to the wrapped AbstractStream as, bypassing zis.
        as.copyTo(stream);
    }

    @Override
    public long length() throws IOException {
        // ZipInputStream.available() is 1 until the current entry's data ends and 0 afterwards, so
        // this is not a byte count.
        return zis.available();
    }

    @Override
    public void flush() throws IOException {
        zos.flush();
    }

    @Override
    public void close() throws IOException {
        flush();
        closeEntry();
        finish();
        zis.close();
        zos.close();
    }

    @Override
    public void reset() throws IOException {
        zis.reset();
    }

    @Override
    public InputStream getInputStream() {
        return zis;
    }

    @Override
    public OutputStream getOutputStream() {
        return zos;
    }

	@Override
	public Object clone() {
		return null;
	}

	@Override
	public void skip(long byteCount) throws IOException {
		zis.skip(byteCount);
	}
}
