/*
 * Binds the charset-backed encoding to little-endian UTF-16 without a byte-order mark.
 */
package com.gardedor.ToolBox.Encoding;

public class UTF16LEEncoding extends Encoding.ENE {
	public UTF16LEEncoding() {
		super("UTF-16LE");
	}
}
