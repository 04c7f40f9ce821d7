package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.junit.rules.TemporaryFolder;

/** Class loaders. */
@RunWith(RobolectricTestRunner.class)
public class ClassLoadersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void resourcesClassLoaderServesItsFolder() throws Exception {
        File f = tmp.newFile("a.txt");
        FileManager.writeString(f.getPath(), "res");
        ResourcesClassLoader rcl = new ResourcesClassLoader(tmp.getRoot().getPath(), false);
        URL u = rcl.getResource("a.txt");
        assertEquals("res", new String(readAll(u.openStream()), "UTF-8"));
        try {
            rcl.loadClass("java.lang.String");
            fail();
        } catch (ClassNotFoundException expected) {
        }
    }

    static byte[] readAll(java.io.InputStream is) throws java.io.IOException {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        int c;
        while ((c = is.read()) != -1) b.write(c);
        return b.toByteArray();
    }
}
