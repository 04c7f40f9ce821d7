/*
 * Produces bytes by combining one byte from each of three buffers. Each buffer is seeded with
 * 80000 random bytes and keeps growing in the background while the stream is open. The constructor
 * starts five AsyncTasks that keep appending: AsyncRandomize adds java.util.Random bytes,
 * AsyncRandomize2 feeds data read from /dev/urandom, and AsyncRandomize3 copies System.in and this
 * object's own input stream back in through write. Each buffer has its own read position, and the
 * synchronized read1-3 and write1-3 guard them. Close cancels the tasks and drops the buffers,
 * after which read returns -1.
 */
package com.gardedor.ToolBox.Streams;

import android.os.AsyncTask;

import com.gardedor.SpoofBrowser.classes.Tools;
import com.gardedor.ToolBox.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class RandomDataStream extends AbstractStream {
    /**
     * Read positions into buffer1-buffer3. They only grow, so each buffer byte is read once, and a
     * buffer is exhausted when its position reaches its length.
     */
    long pos1;
    long pos2;
    long pos3;
    byte[] buffer1;
    byte[] buffer2;
    byte[] buffer3;

    private class AsyncRandomize extends AsyncTask<Integer, Void, Void> {
        RandomDataStream rds;

        public AsyncRandomize(RandomDataStream rds) {
            this.rds = rds;
        }

        @Override
        protected Void doInBackground(Integer[] params) {
            // Case 1 falls through to 2 and 3, case 2 to 3
            while (!isCancelled()) {
                // Net effect per pass: param 1 adds one byte to all three buffers, 2 adds to
                // buffer2 and buffer3, and 3 adds only to buffer3. Any other value spins without
                // writing until cancelled.
                switch (params[0]) {
                    case 1:
                        rds.write1(new Random().nextInt() & 0xFF);
                    case 2:
                        rds.write2(new Random().nextInt() & 0xFF);
                        break;
                    case 3:
                        break;
                    default:
                        continue;
                }
                rds.write3(new Random().nextInt() & 0xFF);
            }
            return null;
        }
    }

    private class AsyncRandomize2 extends AsyncTask<String, Void, Void> {
        RandomDataStream rds;

        public AsyncRandomize2(RandomDataStream rds) {
            this.rds = rds;
        }

        @Override
        protected Void doInBackground(String[] paths) {
            while (!isCancelled()) {
                for (String i : paths) {
                    // Each pass rereads every path, passing a limit of 90000 to
                    // FileManager.readAllBytes, and hands the whole array to write.
                    byte[] data = FileManager.readAllBytes(i, 90000);
                    try {
                        rds.write(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
    }

    private class AsyncRandomize3 extends AsyncTask<InputStream, Void, Void> {
        RandomDataStream rds;

        public AsyncRandomize3(RandomDataStream rds) {
            this.rds = rds;
        }

        @Override
        protected Void doInBackground(InputStream[] streams) {
            while (!isCancelled()) {
                // The 200-byte chunk is reused and only its first use bytes are written. An
                // IOException on one stream is printed and the next stream is tried, and after the
                // last one the outer loop starts again from the first.
                byte[] data = new byte[200];
                for (InputStream i : streams) {
                    try {
                        int use;
                        while (!isCancelled() && (use = i.read(data)) != -1) {
                            rds.write(data, 0, use);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
    }

    /**
     * The buffer that write(int) fills next.
     */
    int place = 1;
    AsyncRandomize ar1;
    AsyncRandomize ar2;
    AsyncRandomize ar3;
    AsyncRandomize2 ar4;
    AsyncRandomize3 ar5;

    public RandomDataStream() {
        buffer1 = new byte[80000];
        new Random().nextBytes(buffer1);
        buffer2 = new byte[80000];
        new Random().nextBytes(buffer2);
        buffer3 = new byte[80000];
        new Random().nextBytes(buffer3);
        ar1 = new AsyncRandomize(this);
        ar2 = new AsyncRandomize(this);
        ar3 = new AsyncRandomize(this);
        ar4 = new AsyncRandomize2(this);
        ar5 = new AsyncRandomize3(this);
        // The tasks never end until close(), so each needs a pool thread of its own.
        ar1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1);
        ar2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 2);
        ar3.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 3);
        ar4.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "/dev/urandom");
        // The second source is this object's own getInputStream(), so this task reads from the
        // stream and writes what it gets back into it.
        ar5.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, System.in, getInputStream());
    }

    @Override
    public int read() throws IOException {
        // All three reads run before the check, so positions 2 and 3 still advance when buffer1 is
        // exhausted. Each readN locks on its own, so the three bytes are not taken as one atomic
        // step.
        int b1 = read1(), b2 = read2(), b3 = read3();
        if (b1 == -1 || b2 == -1 || b3 == -1) {
            return -1;
        }
        return com.gardedor.ToolBox.Math.XOR(b1, com.gardedor.ToolBox.Math.XOR(b2, b3));
    }

    public synchronized int read1() {
        if (buffer1 == null || pos1 >= buffer1.length) {
            return -1;
        }
        int tmp = buffer1[(int) pos1] & 0xFF;
        pos1++;
        return tmp;
    }

    public synchronized int read2() {
        if (buffer2 == null || pos2 >= buffer2.length) {
            return -1;
        }
        int tmp = buffer2[(int) pos2] & 0xFF;
        pos2++;
        return tmp;
    }

    public synchronized int read3() {
        if (buffer3 == null || pos3 >= buffer3.length) {
            return -1;
        }
        int tmp = buffer3[(int) pos3] & 0xFF;
        pos3++;
        return tmp;
    }

    @Override
    public void write(int b) throws IOException {
        // Trace from place 1: bytes go to write1, write2 and write3, leaving place at 4. The
        // fourth byte hits case 4, which resets place to 1 and recurses, so that byte lands in
        // buffer1 and place becomes 2.
        switch (place) {
            case 1: {
                write1(b);
                break;
            }
            case 2: {
                write2(b);
                break;
            }
            case 3: {
                write3(b);
                break;
            }
            case 4: {
                place = 1;
                write(b);
                return;
            }
        }
        place++;
    }

    public synchronized void write1(int b) {
        // after close() the buffers are gone; a task still finishing its loop writes nothing
        if (buffer1 != null)
            buffer1 = Tools.concatArray(buffer1, Tools.toArray(((byte) b)));
    }

    public synchronized void write2(int b) {
        if (buffer2 != null)
            buffer2 = Tools.concatArray(buffer2, Tools.toArray(((byte) b)));
    }

    public synchronized void write3(int b) {
        if (buffer3 != null)
            buffer3 = Tools.concatArray(buffer3, Tools.toArray(((byte) b)));
    }

    @Override
    public void copyTo(AbstractStream stream) throws IOException {
    }

    @Override
    public long length() {
        // Compares buffer1 only with buffer2. For example, lengths 80002, 80003 and 80001 give
        // 80002. When buffer1 is not shorter than buffer2, the shorter of buffer3 and buffer2 is
        // returned.
        return buffer1.length < buffer2.length ? buffer1.length : (buffer3.length < buffer2.length ? buffer3.length : buffer2.length);
    }

    @Override
    public void flush() throws IOException {
    }

    @Override
    public synchronized void close() throws IOException {
        // Cancelling and nulling both happen under this lock, so no writeN runs in between. Tasks
        // still finishing a loop step afterwards find null buffers.
        ar1.cancel(true);
        ar2.cancel(true);
        ar3.cancel(true);
        ar4.cancel(true);
        ar5.cancel(true);
        buffer1 = null;
        buffer2 = null;
        buffer3 = null;
    }

    @Override
    public void reset() throws IOException {
    }

    @Override
    public InputStream getInputStream() {
        return new AbstractStreamInputStreamConverter(this);
    }

    @Override
    public OutputStream getOutputStream() {
        return new AbstractStreamOutputStreamConverter(this);
    }

	@Override
	public Object clone() {
		return null;
	}

	@Override
	public void skip(long byteCount) throws IOException {
	}

}
