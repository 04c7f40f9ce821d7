/*
 * Provides .NET-style encoders chosen by code page number or charset name, both backed by ENE,
 * which converts through a java.nio Charset. Subclasses only supply getBytes(char[]) and
 * getChars(). The other overloads copy the selected chars into a new String and encode that, so
 * each byte count performs a full encoding.
 */
package com.gardedor.ToolBox.Encoding;

import java.nio.charset.Charset;

public abstract class Encoding {
	public static Encoding getEncoding(int CodePage) {
		return new CPE(CodePage);
	}

	public static class CPE extends ENE {
		public CPE(int CodePage) {
			// Unknown code pages map to null, and Charset.forName(null) throws
			// IllegalArgumentException.
			super(ListOfCodePages.get(CodePage));
		}
	}

	public static Encoding getEncoding(String EncodeName) {
		return new ENE(EncodeName);
	}

	public byte[] getBytes(String str) {
		return this.getBytes(str.toCharArray());
	}

	public abstract byte[] getBytes(char[] str);

	public int getByteCount(char[] chars) {
		return this.getBytes(chars).length;
	}

	/**
	 * Here count is a start offset: for a 5-char array, count 2 encodes chars 2 to 4.
	 */
	public byte[] getBytes(char[] chars, int count) {
		return this.getBytes(new String(chars, count, chars.length - count)
				.toCharArray());
	}

	public int getByteCount(char[] chars, int count) {
		return this.getBytes(
				new String(chars, count, chars.length - count).toCharArray()).length;
	}

	public byte[] getBytes(char[] chars, int index, int count) {
		return this.getBytes(new String(chars, index, count).toCharArray());
	}

	public int getByteCount(char[] chars, int index, int count) {
		return this.getBytes(new String(chars, index, count).toCharArray()).length;
	}

	public int getByteCount(String charas) {
		return this.getBytes(charas.toCharArray()).length;
	}

	public abstract char[] getChars(byte[] str);

	public static class ENE extends Encoding {
		Charset charset;

		public ENE(String EncodeName) {
			charset = Charset.forName(EncodeName);
		}

		@Override
		public byte[] getBytes(char[] str) {
			return new String(str).getBytes(this.charset);
		}

		@Override
		public char[] getChars(byte[] str) {
			return new String(str, this.charset).toCharArray();
		}
	}
}
