/*
 * Runtime-retained annotation carrying one comment string, readable through reflection.
 */
package com.gardedor.ToolBox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PackageComment{
	String comment();
}
