/*
 * Drives RunTest, LinuxSh and WinCmd through their main methods, with System.in replaced by
 * scripted lines and System.out captured in a buffer. The shell tests work in a temporary folder
 * holding a.txt and check for each command's output right after the prompt. The original streams
 * are restored after every test.
 */
package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import com.gardedor.ToolBox.JavaShell.Linux.LinuxSh;
import com.gardedor.ToolBox.JavaShell.Windows.WinCmd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RobolectricTestRunner;

/** The console programs, driven through their main with System.in/System.out replaced. */
@RunWith(RobolectricTestRunner.class)
public class ProgramsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Both original streams are kept so restoreOut can put them back. Otherwise later tests would
     * print into this buffer or read from old input.
     */
    private PrintStream oldOut;
    private InputStream oldIn;
    private ByteArrayOutputStream out;

    @Before
    public void captureOut() {
        oldOut = System.out;
        oldIn = System.in;
        out = new ByteArrayOutputStream();
        // Auto-flush makes every println land in the buffer before out.toString is read.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOut() {
        System.setOut(oldOut);
        System.setIn(oldIn);
    }

    @Test
    public void runTestPrintsConvertedArrayAndOverlay() {
        RunTest.main(new String[0]);
        String ls = System.lineSeparator();
        // The expected text uses the platform line separator, so it matches println output on any
        // host.
        assertEquals("1;2;3;4;5;6;7;8;9;0;1;2;3;4;5;6;7;8;9;0;" + ls + "usr11112222abc" + ls + "usr11112222abc" + ls,
                out.toString());
    }

    File workDir() throws Exception {
        // The folder name contains a space, so each cd must go through a quoted argument.
        File dir = tmp.newFolder("work dir");
        FileManager.writeString(new File(dir, "a.txt").getPath(), "line1\nline2\n");
        return dir;
    }

    void type(String lines) {
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
    }

    @Test(timeout = 30000)
    public void linuxShRunsBuiltinsAndPrograms() throws Exception {
        File dir = workDir();
        // Input ends after the last ls, so the shell stops at end of input. It runs builtins (cd,
        // echo, mkdir, ls, cat), an external program by absolute path, and expr found by name.
        type("cd \"" + dir + "\"\necho hi \"a b\"\nmkdir sub\nls\ncat a.txt\n/bin/echo run \"x y\"\nexpr 1 + 2\necho\ncd sub\nls\n");
        LinuxSh.main(new String[0]);
        String o = out.toString();
        assertTrue(new File(dir, "sub").isDirectory());
        assertTrue(o, o.contains("$ hi a b\n"));
        assertTrue(o, o.contains("$ a.txt\nsub\n"));
        assertTrue(o, o.contains("$ line1\nline2\n"));
        assertTrue(o, o.contains("$ run x y\n"));
        assertTrue(o, o.contains("$ 3\n"));
        assertTrue(o, o.contains("$ \n"));
        // The last ls in the empty sub folder prints nothing, so the output ends with two prompts
        // for sub: the one before ls and the one waiting when input runs out.
        assertTrue(o, o.endsWith(new File(dir, "sub").getPath() + " $ " + "JavaCommandLine@Linux:" + new File(dir, "sub").getPath() + " $ "));
    }

    @Test(timeout = 30000)
    public void linuxShGivesProgramsNoInputReadsLocalFilesAndClimbsToTheTop() throws Exception {
        File dir = workDir();
        FileManager.writeString(new File(dir, "env").getPath(), "local env\n");
        // cat must read the local file "env". wc -l reads empty input and prints 0. "cd /tmp" then
        // "cd ../" must stop at the root, where ls lists tmp.
        type("cd \"" + dir + "\"\ncat env\nwc -l\ncd /tmp\ncd ../\nls\necho after\n");
        LinuxSh.main(new String[0]);
        String o = out.toString();
        assertTrue(o, o.contains("$ local env\n"));
        assertTrue(o, o.contains("$ 0\n"));
        assertTrue(o, o.contains("Linux:/ $ "));
        assertTrue(o, o.contains("\ntmp\n"));
        assertTrue(o, o.contains("$ after\n"));
    }

    @Test(timeout = 30000)
    public void winCmdRunsBuiltinsAndPrograms() throws Exception {
        File dir = workDir();
        // A line of spaces is ignored and a bare echo prints an empty line. exit stops the shell,
        // so "echo never" never runs.
        type("cd \"" + dir + "\"\nmkdir sub\ncd sub\ncd ../\ntype a.txt\n   \necho\n/bin/echo run\nexit\necho never\n");
        WinCmd.main(new String[0]);
        String o = out.toString();
        assertTrue(new File(dir, "sub").isDirectory());
        // After "cd sub" and "cd ../", the prompts show the sub path and then dir, directly
        // followed by type's output.
        assertTrue(o, o.contains(new File(dir, "sub").getPath() + ">" + dir.getPath() + ">line1\nline2\n"));
        assertTrue(o, o.contains(">\n"));
        assertTrue(o, o.contains(">run\n"));
        assertFalse(o, o.contains("never"));
        assertFalse(o, o.contains("Exception"));
    }
}
