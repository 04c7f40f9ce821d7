package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import com.gardedor.SpoofBrowser.classes.Tools;

import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Text and string helpers. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {
    @Test
    public void toolsStringHelpers() throws Exception {
        assertEquals("cba", Tools.reverseString("abc"));
        assertEquals("cba", Tools.reverseString2("abc"));
        assertEquals("ababab", Tools.repeatString("ab", 3));
        assertEquals("007", Tools.paddingStringStart("7", 3, '0'));
        assertEquals("7..", Tools.paddingStringEnd("7", 3, '.'));
        assertEquals("q", Tools.deleteQuote("\"q\""));
        assertEquals(42, Tools.parseString("int:42"));
        assertEquals(Boolean.TRUE, Tools.parseString("bool:TRUE"));
        assertEquals("x", Tools.parseString("string:x"));
        assertNull(Tools.parseString("what:x"));
        assertEquals(3, Tools.leveshtein("kitten", "sitting"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Tools.encryptStr("abc"));
        String s = Tools.tryCast((Object) "t");
        assertEquals("t", s);
        StringWriter w = new StringWriter();
        Tools.printSystemInfo(w);
        assertTrue(w.toString().contains("java.version:" + System.getProperty("java.version") + "\n"));
    }
}
