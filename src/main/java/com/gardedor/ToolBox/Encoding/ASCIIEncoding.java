/*
 * Binds the charset-backed encoding to the charset named ASCII.
 */
package com.gardedor.ToolBox.Encoding;

public class ASCIIEncoding extends Encoding.ENE {
	public ASCIIEncoding() {
		super("ASCII");
	}
}
