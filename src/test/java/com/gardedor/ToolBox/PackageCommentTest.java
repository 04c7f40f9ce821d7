package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageCommentTest {
    @Test
    public void commentIsReadBackFromPackages() throws Exception {
        Package p = Class.forName("com.gardedor.ToolBox.package-info").getPackage();
        assertEquals("sampleauthor\u306e\u9053\u5177\u7bb1", p.getAnnotation(PackageComment.class).comment());
        Package s = Class.forName("com.gardedor.ToolBox.SDKModdings.package-info").getPackage();
        assertTrue(s.getAnnotation(PackageComment.class).comment().contains("android.jar"));
    }
}
