/*
 * Keeps bytes in an inner buffer whose capacity can exceed its logical length count, so space can
 * be reserved ahead and trailing bytes dropped just by lowering count. As in the other stream,
 * reads follow the core's pos while writes go to the outer wpos. Bytes past count are never read,
 * copied or serialized. reservation and the int constructor grow capacity only, and
 * deleteUnUsedArea trims the buffer back to count.
 */
package com.gardedor.ToolBox.Streams;

import com.gardedor.SpoofBrowser.classes.Tools;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class MemoryStream3 extends AbstractStream implements Serializable,
		Externalizable {
	private static final long serialVersionUID = 8531245739641223373L;
	/**
	 * Created here so that reset(), which only clears the existing core, has a core to work on in
	 * every constructor.
	 */
	MemoryStreamInternal core = new MemoryStreamInternal(new byte[] {});
	long pos = 0;
	int wpos = 0;
	public MemoryStream3() {
		reset();
	}
	/**
	 * Capacity becomes capacity bytes while length() stays 0.
	 */
	public MemoryStream3(int capacity) throws IOException {
		reset();
		reservation(capacity);
	}
	/**
	 * The core wraps ms.bytes as given and reads on from ms's read position; wpos starts at its
	 * end so writes append.
	 */
	public MemoryStream3(MemoryStream ms) {
		this(ms.bytes);
		core.pos = (int) ms.pos;
		this.wpos = (int) ms.length();
	}
	public MemoryStream3(MemoryStream2 ms) throws IOException {
		// ms.toArray() flushes ms first, so its data is padded to its write position before the
		// copy, and the copy is independent of ms.
		this(ms.toArray());
		core.pos = ms.core.pos;
		this.wpos = (int) ms.length();
	}
	public MemoryStream3(byte[] buffer) {
		this();
		core = new MemoryStreamInternal(buffer);
		wpos = core.length();
	}
	public int read() {
		return core.read();
	}
	public void write(int b)
			throws IOException {
		core.write(wpos, (byte) (b & 0xFF));
		wpos++;
	}
	public void copyTo(AbstractStream stream) throws IOException {
		stream.write(core.getArray());
	}
	public void setPosition(int pos) {
		if (pos < 0) {
			setPosition(0);
			return;
		}
		wpos = pos;
	}
	public int getPosition() {
		return wpos;
	}
	public void skipBytes(int skipbyte) {
		setPosition(wpos + skipbyte);
	}
	public void backBytes(int backbyte) {
		setPosition(wpos - backbyte);
	}
	public void deleteBack(int backbyte) {
		core.dig(backbyte);
		backBytes(backbyte);
	}
	/**
	 * Grows the buffer so that it can hold at least b bytes.
	 */
	public void reservation(int b) {
		if (b < length()) {
			return;
		}
		core.reservationInternal(b);
	}
	public void deleteUnUsedArea() {
		core.deleteUnUsedArea();
	}
	public long length() {
		return core.length();
	}
	public void flush() throws IOException {
		// Only capacity grows to wpos; count is unchanged, so with count 3 and wpos 6, toArray
		// still returns three bytes.
		core.reservationInternal(wpos);
	}
	public void close() {
		core = null;
		pos = -1;
		wpos = -1;
	}
	public void reset() {
		// The old buffer stays as spare capacity; only count and the read position return to 0.
		core.resetInternal();
		wpos = 0;
	}
	public byte[] toArray() throws IOException {
		flush();
		// getArray copies the first count bytes into a new array, so the result never shares the
		// buffer.
		return core.getArray();
	}
	public String toString(String encode) throws IOException {
		try {
			return new String(toArray(), encode);
		} catch (UnsupportedEncodingException e) {
			return new String(toArray());
		}
	}
	public String toString(char delimiter) {
		StringBuilder sb = new StringBuilder();
		String s = Integer.toHexString(core.getArray()[0] & 0xFF);
		s = Tools.paddingStringStart(s, 2, "0".charAt(0));
		sb.append(s);
		for (int i = 1; i < core.length(); i++) {
			sb.append(delimiter);
			sb.append(Tools.paddingStringStart(
					Integer.toHexString(core.getArray()[i] & 0xFF), 2, "0".charAt(0)));
		}
		return sb.toString();
	}
	public String toString() {
		return toString(';');
	}
	public InputStream getInputStream() {
		return new MemoryInputStream3(this);
	}
	public OutputStream getOutputStream() {
		return new MemoryOutputStream3(this);
	}
	private class MemoryInputStream3 extends InputStream {
		private MemoryStream3 ms;
		public MemoryInputStream3(MemoryStream3 ms) {
			this.ms = ms;
		}
		public int read() throws IOException {
			return ms.read();
		}
		public int available() throws IOException {
			return (int) ms.avaliable();
		}
		public void reset() {
			ms.core.pos = 0;
		}
		public long skip(long bc) throws IOException {
			int from = ms.core.pos;
			ms.skip(bc);
			return ms.core.pos - from;
		}
		public void close() {
			ms.close();
		}
	}
	private class MemoryOutputStream3 extends OutputStream {
		private MemoryStream3 ms;
		public MemoryOutputStream3(MemoryStream3 ms) {
			this.ms = ms;
		}
		/**
		 * Arrays written through this wrapper use OutputStream's default, which calls this method
		 * once per byte.
		 */
		public void write(int oneByte) throws IOException {
			ms.write(oneByte);
		}
		public void close() {
			ms.close();
		}
	}
	public Object clone() {
		// The clone gets a copy of the count bytes, reads from 0 and writes at its end.
		return new MemoryStream3(core.getArray());
	}
	private class MemoryStreamInternal implements Serializable, Externalizable {
		private static final long serialVersionUID = 8531245739641223374L;
		byte[] buffer;
		int pos;
		/**
		 * Logical length: bytes from count up to buffer.length are spare capacity.
		 */
		int count;
		public MemoryStreamInternal(byte[] buf) {
			buffer = buf;
			pos = 0;
			count = buf.length;
		}
		public byte[] getArray() {
			if (count == 0) {
				return new byte[] {};
			}
			byte[] temp = new byte[count];
			System.arraycopy(buffer, 0, temp, 0, count);
			return temp;
		}
		public void write(int pos, byte bt)
				throws IOException {
			if (pos < 0) {
				throw new IOException("pos < 0");
			}
			// The buffer grows to pos + 1 when pos is past its capacity.
			if (pos >= buffer.length) {
				reservationInternal(pos + 1);
			}
			// Writing past count extends the length; writing below it only overwrites.
			if (pos >= count) {
				count = pos + 1;
			}
			buffer[pos] = bt;
		}
		public void reservationInternal(int b) {
			if (b < count) {
				return;
			}
			// Trimming to count first makes the new capacity exactly b; for count 4, capacity 8
			// and b 10, the buffer shrinks to 4 and gains 6 zero bytes.
			deleteUnUsedArea();
			int temp = b - count;
			buffer = Tools.concatArray(buffer, createBlankByteArray(temp));
		}
		private void resetInternal() {
			pos = 0;
			count = 0;
		}
		public void dig(int backbyte) {
			// Removing more than count empties the length, but the bytes stay in the buffer.
			if (count < backbyte) {
				count = 0;
				return;
			}
			count -= backbyte;
		}
		private byte[] createBlankByteArray(int length) {
			byte[] tmp = new byte[length];
			for (int i = 0; i < tmp.length; i++) {
				tmp[i] = 0;
			}
			return tmp;
		}
		public int length() {
			return count;
		}
		public int read() {
			// Reads stop at count, not at the buffer's end.
			if (pos >= count) {
				return -1;
			}
			pos++;
			return buffer[pos - 1] & 0xFF;
		}
		public void deleteUnUsedArea() {
			buffer = getArray();
		}
		private void writeObject(ObjectOutputStream stream)
				throws IOException {
			stream.writeInt(pos);
			stream.writeInt(count);
			// Only count bytes are written, so readObject rebuilds a buffer whose capacity equals
			// count.
			stream.write(getArray());
		}
		private void readObject(ObjectInputStream stream)
				throws IOException, ClassNotFoundException {
			pos = stream.readInt();
			count = stream.readInt();
			buffer = new byte[count];
			stream.readFully(buffer);
		}
		@Override
		public void readExternal(ObjectInput input) throws IOException,
				ClassNotFoundException {
			readObject((ObjectInputStream) input);
		}
		@Override
		public void writeExternal(ObjectOutput output) throws IOException {
			writeObject((ObjectOutputStream) output);
		}
	}
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.writeLong(pos);
		stream.writeInt(wpos);
		stream.writeInt(core.length());
		stream.write(core.getArray());
	}
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		pos = stream.readLong();
		wpos = stream.readInt();
		byte[] data = new byte[stream.readInt()];
		stream.readFully(data);
		// The rebuilt core starts reading at 0, because its read position is not stored.
		core = new MemoryStreamInternal(data);
	}
	/**
	 * Java serialization calls these rather than the private readObject and writeObject, and the
	 * casts require Object streams.
	 */
	public void readExternal(ObjectInput input) throws IOException,
			ClassNotFoundException {
		readObject((ObjectInputStream) input);
	}
	public void writeExternal(ObjectOutput output) throws IOException {
		writeObject((ObjectOutputStream) output);
	}
	/**
	 * Moves the read position, no further than the length.
	 */
	public void skip(long byteCount) throws IOException {
		core.pos = (int) Math.min(core.pos + byteCount, core.length());
	}
}
