/*
 * Zips data four times over one AbstractStream. Writes go through zos4 into zos3, zos2 and zos1,
 * and each layer holds one entry described by ze. Reads come from zis4, which unpacks the matching
 * entry inside zis3, which in turn unpacks zis2 and then zis1. The constructor opens every layer.
 * Flush and close then work from the innermost layer outwards, and close leaves all layer fields
 * null.
 */
package com.gardedor.ToolBox.Streams;

import com.gardedor.SpoofBrowser.classes.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class NestedZipStream extends AbstractStream {
    ZipInputStream zis1, zis2, zis3, zis4;
    ZipOutputStream zos1, zos2, zos3, zos4;
    AbstractStream as;
    InputStream is;
    OutputStream os;

    public NestedZipStream(AbstractStream as, ZipEntry ze) throws IOException {
        this.as = as;
		// Each putNextEntry must come before the next layer is stacked on top. The inner layer's
		// putNextEntry writes its header into the outer zip stream, and that stream accepts data
		// only inside an open entry.
		zos1 = new ZipOutputStream(as.getOutputStream());
		zos1.putNextEntry(ze);
		zis1 = new ZipInputStream(as.getInputStream());
		tuneZIS(zis1, ze);

		zos2 = new ZipOutputStream(zos1);
		zos2.putNextEntry(ze);
		zis2 = new ZipInputStream(zis1);
		tuneZIS(zis2, ze);

		zos3 = new ZipOutputStream(zos2);
		zos3.putNextEntry(ze);
		zis3 = new ZipInputStream(zis2);
		tuneZIS(zis3, ze);

		zos4 = new ZipOutputStream(zos3);
		zos4.putNextEntry(ze);
		zis4 = new ZipInputStream(zis3);
		tuneZIS(zis4, ze);

		flush();
    }
	// Skips entries until the one with the same name as ze is reached
	private void tuneZIS(ZipInputStream zis, ZipEntry ze) throws IOException {
		// If no entry has ze's name, the loop stops at null with no current entry, so a
		// ZipInputStream read on that layer returns -1.
		ZipEntry e;
		while((e=zis.getNextEntry())!=null&&!e.getName().equals(ze.getName()));
	}

    public NestedZipStream(InputStream is, OutputStream os, ZipEntry ze) throws IOException {
        this(AbstractStream.fromInOut(is, os), ze);
    }

    @Override
    public int read() throws IOException {
        return zis4.read();
    }

    @Override
    public void write(int b) throws IOException {
        zos4.write(b);
    }

    @Override
    public void copyTo(AbstractStream stream) throws IOException {
        Tools.copyAbstractStream(this, stream);
    }

    @Override
    public long length() throws IOException {
        // ZipInputStream.available() is 1 while the current entry still has data and 0 after it
        // ends, so this is not a byte count.
        return zis4.available();
    }

    @Override
    public void flush() throws IOException {
        zos4.flush();
		zos3.flush();
		zos2.flush();
		zos1.flush();
    }

    @Override
    public void close() throws IOException {
        flush();
        // Finishing inner to outer writes each layer's closing zip records into the entry of the
        // layer around it before that layer is finished.
        zos4.finish();
		zis4.closeEntry();
        zos3.finish();
		zis3.closeEntry();
        zos2.finish();
		zis2.closeEntry();
		zos1.finish();
		zis1.closeEntry();

        zos4.close();
		zis4.close();
		zos3.close();
		zis3.close();
        zos2.close();
		zis2.close();
		zos1.close();
		zis1.close();

		zos4 = null;
		zis4 = null;
		zos3 = null;
		zis3 = null;
		zos2 = null;
		zis2 = null;
		zos1 = null;
		zis1 = null;
    }

    @Override
    public void reset() throws IOException {
    }

    @Override
    public void skip(long byteCount) throws IOException {
        zis4.skip(byteCount);
    }

    @Override
    public InputStream getInputStream() {
        return zis4;
    }

    @Override
    public OutputStream getOutputStream() {
        return zos4;
    }

	@Override
	public Object clone() {
		return null;
	}
}
