/*
 * Runs a manual check that prints an int array converted to Integer[] and joined with semicolons.
 * It then overlays fixed slices of two char arrays onto a copy of a third with the local arraycopy
 * and prints the result twice.
 */
package com.gardedor.ToolBox;

import com.gardedor.SpoofBrowser.classes.Tools;
import com.gardedor.ToolBox.Streams.AbstractStream;

public class RunTest {
    public static void main(String[] args) {
        try {
            AbstractStream os = AbstractStream.getDefaultStream();
            int[] testArray = new int[]{
                    1, 2, 3, 4, 5, 6, 7, 8, 9,
                    0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
                    0,
            };
            Integer[] converted = Tools.ArrayConverter.convert(testArray);
            StringBuilder sb = new StringBuilder();
            for (Integer i : converted) {
                sb.append(i + ";");
            }
            os.writeLineString(sb.toString());
            char[] from = "usr        abc".toCharArray();
            char[] dest1 = "   1111fuck   ".toCharArray();
            char[] dest2 = "   shit2222   ".toCharArray();
            char[] temp = new char[from.length];
            // temp starts as a copy of from. Positions 3 to 6 then come from dest1 and positions 7
            // to 10 from dest2, giving usr11112222abc.
            arraycopy(from, 0, temp, 0, from.length);
            arraycopy(dest1, 3, temp, 3, 4);
            arraycopy(dest2, 7, temp, 7, 4);
            sb = new StringBuilder();
            for (char i : temp) {
                sb.append(i);
            }
            os.writeLineString(sb.toString());
            os.writeLineString(new String(temp));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies forward one char at a time with no bounds check of its own, so a bad range raises
     * ArrayIndexOutOfBoundsException.
     */
    public static void arraycopy(char[] src, int srcPos, char[] dst, int dstPos, int count) {
        for (int i = 0; i < count; i++) {
            dst[dstPos + i] = src[srcPos + i];
        }
    }
}
