package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import com.gardedor.ToolBox.JavaShell.Core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Command-line helpers and line readers (ExperienceChecks needs the Android host). */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    @Test
    public void commandLineArgsKeepQuotedParts() {
        assertArrayEquals(new String[]{"cd", "sub dir"}, Core.toCommandLineArgs("cd \"sub dir\""));
        assertArrayEquals(new String[]{"ls", "-l", "x"}, Core.toCommandLineArgs("ls -l x"));
    }
}
