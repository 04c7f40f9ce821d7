/*
 * Transforms bytes on the way in and stores them. Write combines each byte with num1, num2 and
 * num3 through Math.XOR and appends the result to an internal MemoryStream. Read, length, skip,
 * flush, close, reset and copyTo all go straight to that MemoryStream, so reading returns bytes as
 * already transformed. getInputStream and getOutputStream wrap this object in small adapters for
 * java.io code.
 */
package com.gardedor.ToolBox.Streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class XORCryptStream extends AbstractStream {
    int num1;
    int num2;
    int num3;
    MemoryStream ms = new MemoryStream();

    public XORCryptStream(int num1, int num2, int num3) {
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
    }

    /**
     * Any number not passed keeps the int default of 0.
     */
    public XORCryptStream(int num1, int num2) {
        this.num1 = num1;
        this.num2 = num2;
    }

    public XORCryptStream(int num1) {
        this.num1 = num1;
    }

    @Override
    public int read() throws IOException {
        return ms.read();
    }

    @Override
    public void write(int b) throws IOException {
        int bk = com.gardedor.ToolBox.Math.XOR(b, num1);
        bk = com.gardedor.ToolBox.Math.XOR(bk, num2);
        bk = com.gardedor.ToolBox.Math.XOR(bk, num3);
        ms.write(bk);
    }

    @Override
    public void copyTo(AbstractStream stream) throws IOException {
        ms.copyTo(stream);
    }

    @Override
    public long length() {
        return ms.length();
    }

    @Override
    public void flush() throws IOException {
        ms.flush();
    }

    @Override
    public void close() throws IOException {
        ms.close();
    }

    @Override
    public void reset() throws IOException {
        ms.reset();
    }

    @Override
    public InputStream getInputStream() {
        return new XORCryptInputStream(this);
    }

    @Override
    public OutputStream getOutputStream() {
        return new XORCryptOutputStream(this);
    }
    /**
     * Its field ms is the enclosing XORCryptStream, not the MemoryStream of the same name, so
     * reads go through XORCryptStream.read.
     */
    private class XORCryptInputStream extends InputStream {
        private XORCryptStream ms;

        public XORCryptInputStream(XORCryptStream ms) {
            this.ms = ms;
        }

        @Override
        public int read() throws IOException {
            return ms.read();
        }



    }
    private class XORCryptOutputStream extends OutputStream {
        private XORCryptStream ms;

        public XORCryptOutputStream(XORCryptStream ms) {
            this.ms = ms;
        }

        @Override
        public void write(int oneByte) throws IOException {
            // The 0xFF mask passes on only the low byte, whereas direct calls to write(int) get no
            // such mask.
            ms.write(oneByte & 0xFF);
        }


    }

	@Override
	public Object clone() {
		return null;
	}

	@Override
	public void skip(long byteCount) throws IOException {
		ms.skip(byteCount);
	}

    
}
