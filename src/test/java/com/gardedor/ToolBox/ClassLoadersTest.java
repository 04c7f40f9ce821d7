/*
 * Exercises three loaders. ResourcesClassLoader serves files from one folder or zip archive and
 * nothing from the platform. SmartClassLoader loads compiled classes from a folder and calls their
 * static methods by name. OverrideClassLoader asks a first loader and then a base loader. The
 * classes these tests load are compiled at run time with the system Java compiler into a temporary
 * folder. readAll is also used by the other test classes to drain streams.
 */
package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import com.gardedor.ToolBox.ClassLoaders.SmartClassLoader;
import com.gardedor.ToolBox.ClassLoaders.SmartClassLoaderClassNode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.tools.ToolProvider;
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
    public void resourcesClassLoaderServesOnlyItsFolderOrZip() throws Exception {
        File f = tmp.newFile("a.txt");
        FileManager.writeString(f.getPath(), "res");
        // The second argument is false for a plain folder here and true for the zip archive
        // further down.
        ResourcesClassLoader rcl = new ResourcesClassLoader(tmp.getRoot().getPath(), false);
        URL u = rcl.getResource("a.txt");
        assertEquals("res", new String(readAll(u.openStream()), "UTF-8"));
        // A leading slash is accepted and resolves to the same file as the bare name.
        assertEquals("res", new String(readAll(rcl.getResourceAsStream("/a.txt")), "UTF-8"));
        // Platform classes are not visible as resources, so lookups never reach a parent loader.
        assertNull(rcl.getResource("java/lang/String.class"));
        assertNull(rcl.getResourceAsStream("java/lang/String.class"));
        // getResources yields no elements, even for a file that getResource finds.
        assertFalse(rcl.getResources("a.txt").hasMoreElements());
        // Builds the temporary folder's path relative to the working directory, to check that a
        // relative root is resolved from the current directory.
        String relative = new File("").getAbsoluteFile().toPath().relativize(tmp.getRoot().toPath()).toString();
        ResourcesClassLoader relativeLoader = new ResourcesClassLoader(relative, false);
        assertEquals("res", new String(readAll(relativeLoader.getResource("a.txt").openStream()), "UTF-8"));
        assertEquals("res", new String(readAll(relativeLoader.getResourceAsStream("a.txt")), "UTF-8"));
        // Even a core class cannot be loaded through this loader.
        try {
            rcl.loadClass("java.lang.String");
            fail();
        } catch (ClassNotFoundException expected) {
        }
        File zip = tmp.newFile("r.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            zos.putNextEntry(new ZipEntry("x.txt"));
            zos.write("first".getBytes("UTF-8"));
            zos.putNextEntry(new ZipEntry("d/y.txt"));
            zos.write("second".getBytes("UTF-8"));
        }
        ResourcesClassLoader zl = new ResourcesClassLoader(zip.getPath(), true);
        // Backslashes and a leading separator are accepted and mapped onto the entry d/y.txt.
        assertEquals("second", new String(readAll(zl.getResourceAsStream("\\d\\y.txt")), "UTF-8"));
        // a missing entry leaves no open archive behind
        int open = new File("/proc/self/fd").list().length;
        // Twenty misses are allowed to raise the count of entries in /proc/self/fd by fewer than
        // ten, so a lookup that kept its archive open would fail here. This check needs a Linux
        // host.
        for (int i = 0; i < 20; i++) assertNull(zl.getResourceAsStream("none.txt"));
        assertTrue(new File("/proc/self/fd").list().length < open + 10);
        // The archive does hold x.txt, yet getResource returns null for it; only the stream form
        // serves zip entries.
        assertNull(zl.getResource("x.txt"));
    }

    @Test
    public void smartAndOverrideLoadersLoadAndInvoke() throws Exception {
        File src = tmp.newFile("Greeter.java");
        FileManager.writeString(src.getPath(), "public class Greeter { public static String hello(String n) { return \"Hello \" + n; }"
                + " public static String hello(String a, String b) { return a + b; }"
                + " public static String greet(String n) { return \"Hi \" + n; } }");
        File out = tmp.newFolder("classes");
        // Returns 0 on success. With null streams, compiler messages go to the standard streams.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.getPath(), src.getPath()));
        SmartClassLoader scl = new SmartClassLoader(out.getPath());
        SmartClassLoaderClassNode node = scl.GetClass("Greeter");
        // hello is overloaded, and the argument count picks the one-argument form here and the
        // two-argument form on the next line.
        assertEquals("Hello Bob", node.InvokeMethod("hello", new Object[]{"Bob"}));
        assertEquals("ab", node.InvokeMethod("hello", new Object[]{"a", "b"}));
        assertEquals("Hi Ann", node.GetMethod("greet").Invoke(new Object[]{"Ann"}));
        // An unknown method name gives null rather than an exception.
        assertNull(node.InvokeMethod("absent", new Object[0]));

        // The null loader comes first, so String is found only through the base loader.
        OverrideClassLoader ocl = new OverrideClassLoader(NullClassLoader.Instance, getClass().getClassLoader());
        assertEquals(String.class, ocl.loadClass("java.lang.String"));
        // The URLClassLoader has a null parent, so it sees only the compiled folder. Its base is
        // the null loader, so a class absent from that folder must throw ClassNotFoundException.
        OverrideClassLoader first = new OverrideClassLoader(new java.net.URLClassLoader(new URL[]{out.toURI().toURL()}, null), NullClassLoader.Instance);
        assertEquals("Greeter", first.loadClass("Greeter").getName());
        try {
            first.loadClass("Nowhere");
            fail();
        } catch (ClassNotFoundException expected) {
        }
        // a resource that only base has is found through base
        OverrideClassLoader both = new OverrideClassLoader(new java.net.URLClassLoader(new URL[]{out.toURI().toURL()}, null),
                new java.net.URLClassLoader(new URL[]{tmp.getRoot().toURI().toURL()}, null));
        // Greeter.java sits in the temporary root, not in classes, so only the base loader can
        // find it.
        assertNotNull(both.getResource("Greeter.java"));
        both.getResourceAsStream("Greeter.java").close();
        assertTrue(both.getResources("Greeter.java").hasMoreElements());
    }

    /**
     * Reads one byte at a time until -1 and does not close the stream.
     */
    static byte[] readAll(java.io.InputStream is) throws java.io.IOException {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        int c;
        while ((c = is.read()) != -1) b.write(c);
        return b.toByteArray();
    }
}
