/*
 * Checks the string, text, encoding, number, temperature, URL, path, pattern, serialization,
 * colour and platform helpers under Robolectric by giving each a fixed input and comparing its
 * output with a known value. The expected values also serve as worked examples of each helper's
 * rules.
 */
package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import com.gardedor.SpoofBrowser.classes.Tools;

import com.gardedor.ToolBox.Encoding.Encoding;
import com.gardedor.ToolBox.Encoding.ListOfCodePages;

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
        // parseString reads a type prefix before the colon and converts the rest; an unknown
        // prefix gives null.
        assertEquals(42, Tools.parseString("int:42"));
        assertEquals(Boolean.TRUE, Tools.parseString("bool:TRUE"));
        assertEquals("x", Tools.parseString("string:x"));
        assertNull(Tools.parseString("what:x"));
        // kitten becomes sitting in three edits: k to s, e to i, and an added g.
        assertEquals(3, Tools.leveshtein("kitten", "sitting"));
        // The result is a 40-digit lowercase hex digest, 160 bits long.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Tools.encryptStr("abc"));
        // tryCast infers its result type from the assignment, so no explicit cast is needed.
        String s = Tools.tryCast((Object) "t");
        assertEquals("t", s);
        StringWriter w = new StringWriter();
        Tools.printSystemInfo(w);
        // printSystemInfo writes each property as name, colon and value, ending the line with \n.
        assertTrue(w.toString().contains("java.version:" + System.getProperty("java.version") + "\n"));
    }

    @Test
    public void textBuffersAndWriters() throws Exception {
        MemoryStreamStringBuffer b = new MemoryStreamStringBuffer("日本");
        b.append('A').append(12).append(true).append("é");
        assertEquals("日本A12trueé", b.toString());
        // trim(1, 3) counts characters, not UTF-8 bytes, keeping index 1 up to but not including
        // 3: 本 and A.
        assertEquals("本A", b.trim(1, 3).toString());
        SimpleStringWriter w = new SimpleStringWriter();
        // append with 1 and 3 takes chars 1 and 2 of "abcd", giving "bc".
        w.append('x').append("yz").append("abcd", 1, 3);
        w.write("!");
        assertEquals("xyzbc!", w.toString());
    }

    @Test
    public void encodingsRoundTrip() {
        String latin = "Grüße, café";
        Encoding utf16 = Encoding.getEncoding(1200);
        assertEquals(latin, new String(utf16.getChars(utf16.getBytes(latin))));
        Encoding sjis = Encoding.getEncoding("Shift_JIS");
        assertEquals("日本語", new String(sjis.getChars(sjis.getBytes("日本語"))));
        // Shift_JIS takes two bytes for each of these kanji, so three characters give 6 bytes.
        assertEquals(6, sjis.getByteCount("日本語"));
        // Code page 1201 puts the high byte first: 'A' becomes 0 and then 0x41.
        assertArrayEquals(new byte[]{0, 'A'}, Encoding.getEncoding(1201).getBytes("A"));
        // IBM code pages by number: EBCDIC's A is C1
        assertArrayEquals(new byte[]{(byte) 0xC1}, Encoding.getEncoding(500).getBytes("A"));
        assertEquals("Big5", ListOfCodePages.get(950));
    }

    @Test
    public void kanjiNumeralsToNumbers() {
        String[] in = {"五", "十", "二十三", "百二十", "三千五百", "一万", "三万五千", "一億二千万", "九千九百九十九兆"};
        long[] out = {5, 10, 23, 120, 3500, 10000, 35000, 120000000L, 9999000000000000L};
        // Units multiply the digit before them, and 万 and 億 scale the group before them: 三万五千 is
        // 3×10000 + 5×1000, 一億二千万 is 1×10^8 + 2000×10^4.
        for (int i = 0; i < in.length; i++) assertEquals(in[i], out[i], AnythingConverter.漢数字ToLong(in[i]));
        // A stray non-numeral, two digits in a row, or a repeated 万 group must each throw
        // IllegalArgumentException.
        for (String bad : new String[]{"五X", "五五", "一万一万"}) {
            try {
                AnythingConverter.漢数字ToLong(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void temperatureScales() {
        double d = 1e-9;
        // Fixed points checked: water boils at 212 °F, 0 °C is 491.67 °R and 150 °De, and 100 °C
        // is 33 °N, 60 °Rø, 373.15 K and 80 °Ré.
        assertEquals(212, AnythingConverter.CelsiusToFahrenheit(100), d);
        assertEquals(100, AnythingConverter.FahrenheitToCelsius(212), d);
        assertEquals(32, AnythingConverter.RankineToFahrenheit(491.67), d);
        assertEquals(491.67, AnythingConverter.FahrenheitToRankine(32), d);
        assertEquals(491.67, AnythingConverter.CelsiusToRankine(0), d);
        assertEquals(0, AnythingConverter.RankineToCelsius(491.67), d);
        assertEquals(150, AnythingConverter.CelsiusToDelisle(0), d);
        assertEquals(0, AnythingConverter.DelisleToCelsius(150), d);
        assertEquals(100, AnythingConverter.NewtonScaleToCelsius(33), d);
        assertEquals(33, AnythingConverter.CelsiusToNewtonScale(100), d);
        assertEquals(212, AnythingConverter.NewtonScaleToFahrenheit(33), d);
        assertEquals(33, AnythingConverter.FahrenheitToNewtonScale(212), d);
        assertEquals(60, AnythingConverter.CelsiusToRømer(100), d);
        assertEquals(100, AnythingConverter.RømerToCelsius(60), d);
        assertEquals(373.15, AnythingConverter.CelsiusToKelvin(100), d);
        assertEquals(100, AnythingConverter.KelvinToCelsius(373.15), d);
        assertEquals(80, AnythingConverter.CelsiusToRéaumur(100), d);
        assertEquals(100, AnythingConverter.RéaumurToCelsius(80), d);
    }

    @Test
    public void urlMakerBuildsUrls() throws Exception {
        assertEquals("http://example.com/dir/sub/file.html", new UrlMaker("http://example.com/dir/sub/file.html").build());
        assertEquals("http://example.com/", new UrlMaker("http://example.com/").build());
        UrlMaker port = new UrlMaker("http://example.com:8080/a/b.txt");
        assertEquals("http://example.com:8080/a/b.txt", port.build());
        // With the final true, the host-and-path part, the directory and the file name are joined
        // into one URL.
        assertEquals("https://example.com/a/b/c/d.txt", new UrlMaker("https", "example.com/a", "b", "c/d.txt", true).build());
        try {
            // The four-argument form with these parts must throw MalformedURLException.
            new UrlMaker("https", "example.com/a", "b", "d.txt");
            fail();
        } catch (java.net.MalformedURLException expected) {
        }
    }

    @Test
    public void pathsCombine() throws Exception {
        // ".." removes the part before it, so /a/b plus ../ plus c gives /a/c; "." is dropped.
        assertEquals("/a/c", Tools.combinePath("/a/b", "..".concat("/"), "c"));
        assertEquals("/a/b/c", Tools.combinePath("/a/", "/b", ".".concat("/"), "c"));
        // Backslashes count as separators, and a path that starts without a slash gets a leading
        // one.
        assertEquals("/usr/local/bin", Tools.combinePath("usr", "local\\", "bin"));
        // UNC parts turn forward slashes into backslashes and start with two backslashes, whatever
        // slashes the parts carry.
        assertEquals("\\\\srv\\share\\x", Tools.combineUNCPath("//srv", "share", "\\x"));
        assertEquals("\\\\srv\\share\\file.txt", Tools.combineUNCPath("//srv/", "share/", "/file.txt"));
        // ".." at or just below the root stops at "/".
        assertEquals("/", Tools.combinePath("/tmp", "../"));
        assertEquals("/", Tools.combinePath("/", "../"));
        assertEquals("/a", Tools.combinePath("/a/b/", "../"));
        assertEquals("http://example.com/a/b.html", Tools.combineURI("http://example.com", "a", "/b.html"));
        try {
            // Joining a second absolute URI onto the first must throw an IOException.
            Tools.combineURI("http://a", "http://b");
            fail();
        } catch (java.io.IOException expected) {
        }
    }

    @Test
    public void patternsMatch() {
        assertTrue(Regexes.CellPhoneNumber9.matcher("090-1234-5678").matches());
        assertTrue(Regexes.CellPhoneNumber8NoSplit.matcher("08012345678").matches());
        assertTrue(Regexes.SpecialNumber050.matcher("050-1234-5678").matches());
        java.util.regex.Matcher m = Regexes.HTTPURL.matcher("see https://example.com/a?b=1 now");
        assertTrue(m.find());
        assertEquals("https://example.com/a?b=1", m.group());
        // HTTPURL only matches http and https, so an ftp address has no match.
        assertFalse(Regexes.HTTPURL.matcher("ftp://example.com").find());
    }

    @Test
    public void serializerRoundTrips() throws Exception {
        java.util.ArrayList<String> l = new java.util.ArrayList<>(java.util.Arrays.asList("a", "日本"));
        assertEquals(l, Serializer.deserialize(Serializer.serialize(l)));
    }

    @Test
    public void coloursChangeOneChannel() {
        // Colours are ARGB ints with red in bits 16 to 23; (byte) 200 is negative, yet it must
        // land as 0xC8 without changing the other channels.
        assertEquals(0x80C82030, Tools.changeRed(0x80102030, (byte) 200));
        assertEquals(0x8010C830, Tools.changeGreen(0x80102030, (byte) 200));
        assertEquals(0x801020C8, Tools.changeBlue(0x80102030, (byte) 200));
        assertEquals(0xC8102030, Tools.changeAlpha(0x80102030, (byte) 200));
        // removeAlpha sets alpha to 0xFF and keeps the colour channels.
        assertEquals(0xFF102030, Tools.removeAlpha(0x00102030));
        // Each colour channel is scaled and alpha is kept: 200 × 0.9 is 180, or 0xB4.
        assertEquals(0xFFB4B4B4, Tools.calcBrightness(0xFFC8C8C8, 0.9));
        // Alpha is scaled as well: 254 × 0.5 is 127, or 0x7F, and 200 × 0.5 is 100, or 0x64.
        assertEquals(0x7F646464, Tools.calcBrightnessWithAlpha(0xFEC8C8C8, 0.5));
        // Only alpha is halved, to 0x7F; the colour channels stay at 0xC8.
        assertEquals(0x7FC8C8C8, Tools.calcAlphaBrightness(0xFEC8C8C8, 0.5));
    }

    @Test
    public void platformChecksOnTheHost() {
        // The expected flags come from the running VM, so the same test holds on a JVM and on
        // Dalvik.
        boolean dalvik = System.getProperty("java.vm.name").contains("Dalvik");
        assertEquals(dalvik, ExperienceChecks.isAndroid);
        assertEquals(dalvik, ExperienceChecks.isDalvikVM);
        assertEquals(System.getProperty("os.name").contains("Linux"), ExperienceChecks.isLinuxDistribution);
        assertTrue(ExperienceChecks.isLollipopOrLater);
        // Robolectric's default screen is 320 dp at its smallest: a phone
        assertTrue(ExperienceChecks.isPhone);
        assertFalse(ExperienceChecks.isTablet);
    }
}
