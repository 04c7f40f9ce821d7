/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.gardedor.ToolBox;

public class RunnableControls {
}
