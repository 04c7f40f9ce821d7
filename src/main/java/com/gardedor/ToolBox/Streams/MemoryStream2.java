/*
 * Holds bytes in a MemoryStreamCore that owns the array and the read position, while the outer
 * object keeps its own write position wpos, so reading and writing move over the same data
 * independently. Writes land at wpos and pad the array with zero bytes when wpos lies past the
 * end, and reads stop at the end. Position methods move only wpos, flush pads the array out to
 * wpos, and toArray flushes before copying.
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
import java.util.Arrays;

public class MemoryStream2 extends AbstractStream implements Serializable,
		Externalizable {
	private static final long serialVersionUID = 8531245739641223373L;
	MemoryStreamCore core;
	/**
	 * Serialization writes and reads this field, but reading uses core.pos instead.
	 */
	long pos = 0;
	int wpos = 0;
	public MemoryStream2() {
		reset();
	}
	/**
	 * The core wraps ms.bytes as given and reads on from ms's read position, and wpos starts at
	 * its end so writes append.
	 */
	public MemoryStream2(MemoryStream ms) {
		this(ms.bytes);
		core.pos = (int) ms.pos;
		this.wpos = (int) ms.length();
	}
	public MemoryStream2(byte[] buffer) {
		this();
		core = new MemoryStreamCore(buffer);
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
	@Override
	public void write(byte[] b) throws IOException {
		core.write(wpos, b);
		wpos += b.length;
	}
	public void copyTo(AbstractStream stream) throws IOException {
		stream.write(core.getArray());
	}
	public void setPosition(int pos) {
		// A negative position is clamped to 0; for example, backBytes(10) at wpos 4 asks for -6
		// and leaves wpos at 0.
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
	/**
	 * core.dig cuts bytes off the end of the array, not around wpos, and then wpos steps back by
	 * the same count.
	 */
	public void deleteBack(int backbyte) {
		core.dig(backbyte);
		backBytes(backbyte);
	}
	public void reservation(int b) throws IOException {
		if (b <= length()) {
			return;
		}
		// Example: wpos 2, length 2 and b 6 give temp 4; wpos jumps to 5, a zero written there
		// makes the length 6 and wpos 6, and stepping back 4 leaves wpos at 2.
		int temp = b - getPosition();
		skipBytes(temp - 1);
		write(0);
		backBytes(temp);
	}
	public long length() {
		return core.length();
	}
	public void flush() throws IOException {
		// Pads the array with zero bytes up to wpos, so a position moved past the end by
		// setPosition or skipBytes becomes part of the data.
		core.reservationInternal(wpos);
	}
	public void close() {
		// After this, methods that use core throw NullPointerException.
		core = null;
		pos = -1;
		wpos = -1;
	}
	public void reset() {
		core = new MemoryStreamCore();
		wpos = 0;
	}
	public byte[] toArray() throws IOException {
		flush();
		return core.getArray().clone();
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
		return toString(";".charAt(0));
	}
	public InputStream getInputStream() {
		return new MemoryInputStream(this);
	}
	public OutputStream getOutputStream() {
		return new MemoryOutputStream(this);
	}
	private class MemoryInputStream extends InputStream {
		private MemoryStream2 ms;
		public MemoryInputStream(MemoryStream2 ms) {
			this.ms = ms;
		}
		public int read() throws IOException {
			return ms.read();
		}
		public int available() throws IOException {
			return (int) ms.avaliable();
		}
		/**
		 * Rewinds reading to the start; the data stays.
		 */
		public void reset() {
			ms.core.pos = 0;
		}
		/**
		 * Moves the read position, and returns the count skipped.
		 */
		public long skip(long bc) throws IOException {
			int from = ms.core.pos;
			ms.skip(bc);
			return ms.core.pos - from;
		}
		public void close() {
			ms.close();
		}
	}
	private class MemoryOutputStream extends OutputStream {
		private MemoryStream2 ms;
		public MemoryOutputStream(MemoryStream2 ms) {
			this.ms = ms;
		}
		public void write(int oneByte) throws IOException {
			ms.write(oneByte);
		}
		public void write(byte[] b) throws IOException {
			ms.write(b);
		}
		public void close() {
			ms.close();
		}
	}
	public Object clone() {
		return new MemoryStream2(core.getArray().clone());
	}
	class MemoryStreamCore implements Serializable, Externalizable {
		private static final long serialVersionUID = 8531245739641223374L;
		byte[] buffer;
		int pos;
		/**
		 * Wraps the array as given, without copying, and starts reading at 0.
		 */
		public MemoryStreamCore(byte[] buf) {
			buffer = buf;
			pos = 0;
		}
		public MemoryStreamCore() {
			this(new byte[] {});
		}
		public byte[] getArray() {
			return buffer;
		}
		public void write(int pos, byte bt)
				throws IOException {
			if (pos < 0) {
				throw new IOException("pos < 0");
			}
			if (length() == 0) {
				buffer = new byte[1];
			}
			if ((buffer.length - 1) >= pos) {
				buffer[pos] = bt;
				return;
			} else {
				// Example: length 3 and pos 5 append 3 zero bytes to reach length 6, and the
				// recursive call then stores at index 5.
				buffer = Tools.concatArray(buffer,
						createBlankByteArray(pos - buffer.length + 1));
				write(pos, bt);
				return;
			}
		}
		public void write(int pos, byte[] bt) throws IOException {
			if (pos < 0) {
				throw new IOException("pos < 0");
			}
			// When bt fits inside the current array, it overwrites bytes from pos one at a time.
			if (pos + bt.length <= buffer.length) {
				for (int i = 0; i < bt.length; i++) {
					write(pos + i, bt[i]);
				}
				return;
			}
			// If pos is inside the array, the array is cut to pos and bt is appended, so length 4,
			// pos 2 and five bytes give length 7; otherwise zeros first pad the array to pos.
			if (pos < buffer.length) {
				dig(buffer.length - pos);
				buffer = Tools.concatArray(buffer, bt);
			} else {
				reservationInternal(pos);
				buffer = Tools.concatArray(buffer, bt);
			}
		}
		public void reservationInternal(int b) throws IOException {
			// Appends b - length zero bytes, so the length becomes exactly b.
			if (b < length()) {
				return;
			}
			int temp = b - length();
			buffer = Tools.concatArray(buffer, new byte[temp]);
		}
		private void resetInternal() {
			pos = 0;
			buffer = new byte[] {};
		}
		public void dig(int backbyte) {
			// Asking to remove more bytes than exist empties the array and also returns the read
			// position to 0.
			if (buffer.length < backbyte) {
				resetInternal();
				return;
			}
			buffer = Arrays.copyOf(buffer, buffer.length - backbyte);
		}
		private byte[] createBlankByteArray(int length) {
			byte[] tmp = new byte[length];
			for (int i = 0; i < tmp.length; i++) {
				tmp[i] = 0;
			}
			return tmp;
		}
		public int length() {
			return buffer.length;
		}
		public int read() {
			if (pos >= buffer.length) {
				return -1;
			}
			pos++;
			return buffer[pos - 1] & 0xFF;
		}
		private void writeObject(ObjectOutputStream stream)
				throws IOException {
			// Writes pos, the length and then the bytes; readObject reads them in the same order
			// and sizes a fresh array from the stored length.
			stream.writeInt(pos);
			stream.writeInt(buffer.length);
			stream.write(buffer);
		}
		private void readObject(ObjectInputStream stream)
				throws IOException, ClassNotFoundException {
			pos = stream.readInt();
			buffer = new byte[stream.readInt()];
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
	/**
	 * Order is pos as long, wpos as int, the length, then the bytes; readObject reads the same
	 * order and rebuilds the core.
	 */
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
		// The new core starts reading at 0, because the core's read position is not part of the
		// stored data.
		core = new MemoryStreamCore(data);
	}
	@Override
	public void readExternal(ObjectInput input) throws IOException,
			ClassNotFoundException {
		// For an Externalizable class, Java serialization calls readExternal and writeExternal
		// rather than the private readObject and writeObject, so these route to them; the casts
		// need Object streams, or they throw ClassCastException.
		readObject((ObjectInputStream) input);
	}
	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		writeObject((ObjectOutputStream) output);
	}
	/**
	 * Moves the read position, no further than the length.
	 */
	public void skip(long byteCount) throws IOException {
		// Example: core.pos 8, length 10 and byteCount 5 give min(13, 10), so pos becomes 10.
		core.pos = (int) Math.min(core.pos + byteCount, core.length());
	}
}
