/*
 * Binds the charset-backed encoding to big-endian UTF-16 without a byte-order mark.
 */
package com.gardedor.ToolBox.Encoding;

public class UTF16BEEncoding extends Encoding.ENE {
	public UTF16BEEncoding() {
		super("UTF-16BE");
	}
}
