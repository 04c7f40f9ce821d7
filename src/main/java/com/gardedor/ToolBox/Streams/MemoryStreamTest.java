/*
 * Declares a JUnit 3 TestCase with two MemoryStream fields: RTest writes the same twenty-byte
 * pattern into both, and WTest reads up to twenty bytes from write, with any IOException printed
 * rather than failing the test.
 */
package com.gardedor.ToolBox.Streams;

import java.io.IOException;

import junit.framework.TestCase;

public class MemoryStreamTest extends TestCase {
  protected MemoryStream read;
  protected MemoryStream write;
  public MemoryStreamTest(String name) {
    super(name);
  }
  protected void setUp() throws Exception {
    super.setUp();
  }
  protected void tearDown() throws Exception {
    super.tearDown();
  }
  public void RTest() {
    try {
      // Leading-zero literals such as 07 are octal, which gives the same values for 1 to 7, while
      // 08 and 09 would not compile.
      read.write(new byte[] {
          01, 02, 03, 04, 05, 06, 07, 8, 9, 0, 01, 02, 03, 4,
          5, 6, 7, 8, 9, 0 });
      write.write(new byte[] {
          01, 02, 03, 04, 05, 06, 07, 8, 9, 0, 01, 02, 03, 4,
          5, 6, 7, 8, 9, 0 });
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  public void WTest() {
    byte[] buffer = new byte[20];
    try {
      write.read(buffer);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
