/*
 * Provides static helpers that read and write whole files by path. The open methods swallow every
 * error and return null. The read and write methods build on them and turn any failure into false
 * or an empty array rather than an exception.
 */
package com.gardedor.ToolBox;

import com.gardedor.ToolBox.Streams.MemoryStream2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class FileManager {
	/**
	 * Truncates an existing file, as append is false.
	 */
	public static FileOutputStream openFileOut(String filename) {
		File file = new File(filename);
		try {
			return new FileOutputStream(file, false);
		} catch (Throwable ex) {
		}
		return null;
	}
	public static FileOutputStream openFileOut(String filename, boolean append) {
		File file = new File(filename);
		try {
			return new FileOutputStream(file, append);
		} catch (Throwable ex) {
		}
		return null;
	}
	public static FileInputStream openFileIn(String filename) {
		File file = new File(filename);
		try {
			return new FileInputStream(file);
		} catch (Throwable ex) {
		}
		return null;
	}
	public static boolean writeAllBytes(String filename, byte[] datas) {
		FileOutputStream filedata;
		// A file that cannot be opened, for example one in a missing directory, returns false
		// before anything is written.
		if ((filedata = openFileOut(filename)) == null) {
			return false;
		}
		try {
			filedata.write(datas);
			filedata.close();
			return true;
		} catch (IOException ex) {
		}
		return false;
	}
	public static boolean writeString(String filename, String data) {
		return writeString(filename, data, "UTF-8");
	}
	public static boolean writeString(String filename, String data,
			String charsetName) {
		FileOutputStream filedata;
		if ((filedata = openFileOut(filename)) == null) {
			return false;
		}
		try {
			byte[] datas = data.getBytes(charsetName);
			filedata.write(datas);
			filedata.close();
			return true;
		} catch (UnsupportedEncodingException e) {
			return false;
		} catch (IOException ex) {
		}
		return false;
	}
	public static boolean writeString(String filename, String data,
			Charset charset) {
		FileOutputStream filedata;
		if ((filedata = openFileOut(filename)) == null) {
			return false;
		}
		try {
			byte[] datas = data.getBytes(charset);
			filedata.write(datas);
			filedata.close();
			return true;
		} catch (UnsupportedEncodingException e) {
			return false;
		} catch (IOException ex) {
		}
		return false;
	}
	public static byte[] readAllBytes(String filename) {
		// The 512-byte buffer is reused for each read. Only the place bytes just read are copied,
		// so a short last read adds no stale bytes.
		byte[] datas = new byte[512];
		int place;
		FileInputStream filedata;
		if ((filedata = openFileIn(filename)) == null) {
			// A missing or unreadable file gives the same empty array as an empty file, so callers
			// cannot tell them apart.
			return new byte[0];
		}
		MemoryStream2 ms=new MemoryStream2();
		try {
			while ((place = filedata.read(datas)) != -1) {
				ms.write(datas, 0, place);
			}
			filedata.close();
			datas=ms.toArray();
			ms.close();
			return datas;
		} catch (UnsupportedEncodingException e) {
			return new byte[0];
		} catch (IOException ex) {
		}
		return new byte[0];
	}
	public static byte[] readAllBytes(String filename, int limit) {
		// On success the result is exactly limit bytes long: a 4-byte file read with limit 10
		// yields the 4 bytes, then 6 zeros. A negative limit throws before the file is opened.
		byte[] datas = new byte[limit];
		int offset = 0;
		int place;
		FileInputStream filedata;
		if ((filedata = openFileIn(filename)) == null) {
			return new byte[0];
		}
		try {
			// fill the buffer until it is full or the file ends
			while (offset < limit && (place = filedata.read(datas, offset, limit - offset)) != -1) {
				offset += place;
			}
			filedata.close();
			return datas;
		} catch (UnsupportedEncodingException e) {
			return new byte[0];
		} catch (IOException ex) {
		}
		return new byte[0];
	}
}
