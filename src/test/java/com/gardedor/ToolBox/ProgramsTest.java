package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The console programs, driven through their main with System.in/System.out replaced. */
@RunWith(RobolectricTestRunner.class)
public class ProgramsTest {
    private PrintStream oldOut;
    private ByteArrayOutputStream out;

    @Before
    public void captureOut() {
        oldOut = System.out;
        out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOut() {
        System.setOut(oldOut);
    }

    @Test
    public void runTestPrintsConvertedArrayAndOverlay() {
        RunTest.main(new String[0]);
        String ls = System.lineSeparator();
        assertEquals("1;2;3;4;5;6;7;8;9;0;1;2;3;4;5;6;7;8;9;0;" + ls + "usr11112222abc" + ls + "usr11112222abc" + ls,
                out.toString());
    }
}
