/*
 * Checks that every listed package's package-info carries a non-empty PackageComment, and that the
 * root package's comment equals an exact string. Class.forName on "package-info" loads the
 * annotation holder for each package.
 */
package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import org.junit.Test;

public class PackageCommentTest {
    @Test
    public void everyPackageInfoCarriesItsComment() throws Exception {
        for (String p : new String[]{"com.gardedor.ToolBox", "com.gardedor.ToolBox.SDKCopies", "com.gardedor.ToolBox.Streams",
                "com.gardedor.ToolBox.ClassLoaders", "com.gardedor.ToolBox.SDKModdings"}) {
            PackageComment c = Class.forName(p + ".package-info").getAnnotation(PackageComment.class);
            assertFalse(p, c.comment().isEmpty());
        }
        // Here the annotation is reached through Class.getPackage rather than through the
        // package-info class, so this route must see it too.
        assertEquals("sampleauthor\u306e\u9053\u5177\u7bb1",
                Class.forName("com.gardedor.ToolBox.package-info").getPackage().getAnnotation(PackageComment.class).comment());
    }
}
