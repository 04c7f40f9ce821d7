/*
 * Covers the shell helpers in Core: splitting a command line into arguments with quotes, joining
 * arguments back, resolving executables and files against a working folder, and joining cd
 * targets. It also covers ConsoleInputReader and the LineReader family: line splitting over LF,
 * CRLF and lone CR, with blank lines kept or skipped; each reader kind; concurrent draining
 * through ThreadSafeLineReader; and char-array reads.
 */
package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import com.gardedor.ToolBox.JavaShell.ConsoleInputReader;
import com.gardedor.ToolBox.JavaShell.Core;
import com.gardedor.ToolBox.LineReaders.*;
import com.gardedor.ToolBox.Streams.MemoryStream2;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Command-line helpers and line readers (ExperienceChecks needs the Android host). */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void commandLineHelpers() throws Exception {
        assertArrayEquals(new String[]{"cd", "sub dir"}, Core.toCommandLineArgs("cd \"sub dir\""));
        assertArrayEquals(new String[]{"ls", "-l", "x"}, Core.toCommandLineArgs("ls -l x"));
        // A quote inside a token still splits it: "x" and y become separate arguments.
        assertArrayEquals(new String[]{"echo", "x", "y", "z"}, Core.toCommandLineArgs("echo \"x\"y z"));
        assertArrayEquals(new String[]{"a", "b c", "d"}, Core.toCommandLineArgs("a \"b c\" d"));
        // Only arguments that contain a space get quotes. The form without quotes joins with
        // single spaces, and an empty array gives "".
        assertEquals("\"a b\" c", Core.getArgumentString(new String[]{"a b", "c"}));
        assertEquals("a b c", Core.getArgumentStringWithoutQuote(new String[]{"a b", "c"}));
        assertEquals("", Core.getArgumentStringWithoutQuote(new String[0]));
        // A bare name is resolved to an executable file. An absolute path comes back unchanged
        // whatever the working folder is.
        String expr = Core.resolveExcutablePath("expr", "/");
        assertTrue(expr, new File(expr).canExecute());
        assertEquals("/bin/sh", Core.resolveExcutablePath("/bin/sh", "/tmp"));
        File f = tmp.newFile("f.txt");
        // A relative name is resolved against the given folder, an absolute path ignores it, and a
        // missing file gives null.
        assertEquals(f.getPath(), Core.resolveFilePath("f.txt", tmp.getRoot().getPath()));
        assertEquals(f.getPath(), Core.resolveFilePath(f.getPath(), "/"));
        assertNull(Core.resolveFilePath("missing.txt", tmp.getRoot().getPath()));
        // A relative target is appended to the current folder, while an absolute one replaces it.
        assertEquals("/a/b", Core.processCd("/a", "b"));
        assertEquals("/c", Core.processCd("/a", "/c"));
        ConsoleInputReader cir = new ConsoleInputReader(new ByteArrayInputStream("hello\nworld\n".getBytes()));
        assertEquals("hello", cir.startRead());
        assertEquals("world", cir.startRead());
        // startRead returns null once the input is used up.
        assertNull(cir.startRead());
    }

    @Test
    public void lineReadersSplitLines() throws Exception {
        // The cases are no final newline, a final LF, mixed LF and CRLF, CRLF only, an empty line,
        // and lone CRs. In the last one, "a\r" gives a, "\r" gives "", "b\n" gives b and "\r\n"
        // gives "". A final line break never adds an extra empty line.
        String[] inputs = {"a\nb", "a\nb\nc\n", "x\ny\r\nz", "a\r\nb\r\n", "a\n\nb", "a\r\rb\n\r\n"};
        String[][] kept = {{"a", "b"}, {"a", "b", "c"}, {"x", "y", "z"}, {"a", "b"}, {"a", "", "b"}, {"a", "", "b", ""}};
        String[][] skipped = {{"a", "b"}, {"a", "b", "c"}, {"x", "y", "z"}, {"a", "b"}, {"a", "b"}, {"a", "b"}};
        for (int i = 0; i < inputs.length; i++) {
            LineReader r = new StringLineReader(inputs[i]);
            r.skipBlankLine(false);
            assertArrayEquals(inputs[i], kept[i], r.readLines());
            // A reader left at its defaults gives the skipped arrays, so blank lines are skipped
            // unless skipBlankLine(false) is called.
            r = new StringLineReader(inputs[i]);
            assertArrayEquals(inputs[i], skipped[i], r.readLines());
            // readLines consumes everything, so a following readLine returns null.
            assertNull(r.readLine());
        }
        // each kind of reader once
        String in = "a\r\n\nb";
        File f = tmp.newFile("l.txt");
        FileManager.writeString(f.getPath(), in);
        // Each reader wraps "a\r\n\nb", and CRLF followed by LF must give a, "", b.
        for (LineReader r : new LineReader[]{new StreamLineReader(new MemoryStream2(in.getBytes())), new FileLineReader(f.getPath()),
                new ThreadSafeLineReader(new StringLineReader(in)), new BufferedLineReader(new StringLineReader(in))}) {
            r.skipBlankLine(false);
            assertArrayEquals(new String[]{"a", "", "b"}, r.readLines());
            r.close();
        }
        StringBuilder numbered = new StringBuilder();
        for (int i = 0; i < 20000; i++) numbered.append("line").append(i).append('\n');
        // Two threads drain 20000 lines through one shared reader. The set size and the list size
        // together show that no line was lost or read twice, and the pattern check rules out torn
        // lines.
        LineReader shared = new ThreadSafeLineReader(new StringLineReader(numbered.toString()));
        java.util.List<String> got = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        Runnable drain = () -> {
            for (String l; (l = shared.readLine()) != null; ) got.add(l);
        };
        Thread other = new Thread(drain);
        other.start();
        // The current thread drains at the same time as the other thread, so the two compete for
        // lines.
        drain.run();
        other.join();
        assertEquals(20000, new java.util.HashSet<>(got).size());
        assertEquals(20000, got.size());
        assertTrue(got.stream().allMatch(l -> l.matches("line\\d+")));
        LineReader r = new StringLineReader("abcdef");
        char[] buf = new char[4];
        // Reads 4 chars into buf. Then read(buf, 1, 3) finds only "ef" left and stores it from
        // index 1. After that, read returns -1 at the end.
        assertEquals(4, r.read(buf));
        assertEquals("abcd", new String(buf));
        assertEquals(2, r.read(buf, 1, 3));
        assertEquals('e', buf[1]);
        assertEquals(-1, r.read(buf));
    }
}
