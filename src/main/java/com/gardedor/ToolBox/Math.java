/*
 * Computes bitwise XOR, OR and AND of ints by writing both operands as binary digit strings,
 * left-padding the shorter with zeros, combining them digit by digit and parsing the result back.
 * The three- and four-argument XOR overloads nest calls to the two-argument one, and POW wraps the
 * platform power function.
 */
package com.gardedor.ToolBox;

public class Math {
    /**
     * Equal inputs give 0, and inputs sharing no set bit give their OR. Otherwise digits are
     * compared: XOR(6, 3) pads "11" to "011" against "110" and yields "101", which is 5.
     */
    public static int XOR(int first, int second) {
        if (first == second) {
            return 0;
        } else if ((first & second) == 0) {
            return first | second;
        }
        String binA = Integer.toBinaryString(first);
        String binB = Integer.toBinaryString(second);
        String out = "";
        while (binA.length() != binB.length()) {
            if (binA.length() > binB.length()) {
                binB = "0" + binB;
            } else {
                binA = "0" + binA;
            }
        }
        for (int i = 0; i < binA.length(); i++) {
            if (binA.charAt(i) == binB.charAt(i)) {
                out += "0";
                continue;
            }
            out += "1";
        }
        // A negative operand yields 32 digits, so parsing as a long and casting to int keeps the
        // sign bit, where Integer.parseInt would overflow.
        return (int) Long.parseLong(out, 2);
    }

    public static int XOR(int first, int second, int third) {
        return XOR(first, XOR(second, third));
    }

    public static int XOR(int first, int second, int third, int fourth) {
        return XOR(first, XOR(second, XOR(third, fourth)));
    }

    public static int OR(int first, int second) {
        String binA = Integer.toBinaryString(first);
        String binB = Integer.toBinaryString(second);
        String out = "";
        while (binA.length() != binB.length()) {
            if (binA.length() > binB.length()) {
                binB = "0" + binB;
            } else {
                binA = "0" + binA;
            }
        }
        for (int i = 0; i < binA.length(); i++) {
            if ((binA.charAt(i) == "1".charAt(0)) || (binB.charAt(i) == "1".charAt(0))) {
                out += "1";
                continue;
            }
            out += "0";
        }
        return (int) Long.parseLong(out, 2);
    }

    public static int AND(int first, int second) {
        String binA = Integer.toBinaryString(first);
        String binB = Integer.toBinaryString(second);
        String out = "";
        while (binA.length() != binB.length()) {
            if (binA.length() > binB.length()) {
                binB = "0" + binB;
            } else {
                binA = "0" + binA;
            }
        }
        for (int i = 0; i < binA.length(); i++) {
            if ((binA.charAt(i) == "1".charAt(0)) && (binB.charAt(i) == "1".charAt(0))) {
                out += "1";
                continue;
            }
            out += "0";
        }
        return (int) Long.parseLong(out, 2);
    }

public static long POW(int bas, int exponent) {
    // Fully qualified because this class, named Math, hides java.lang.Math. The double result is
    // truncated toward zero, so POW(2, -1) gives 0.
    return (long) java.lang.Math.pow(bas, exponent);
}

}
