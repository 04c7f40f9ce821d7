/*
 * Binds the charset-backed encoding to UTF-8 for both directions.
 */
package com.gardedor.ToolBox.Encoding;

public class UTF8Encoding extends Encoding.ENE {
	public UTF8Encoding() {
		super("UTF-8");
	}
}
