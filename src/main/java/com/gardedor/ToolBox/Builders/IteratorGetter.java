/*
 * Supplies a fresh Iterator on each get(), so a sequence can restart.
 */
package com.gardedor.ToolBox.Builders;

import java.util.Iterator;

public abstract class IteratorGetter<T> {
	public abstract Iterator<T> get();
}
