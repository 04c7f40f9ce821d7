package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import com.gardedor.SpoofBrowser.classes.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityXTest {
    @Test
    public void startsAndHandsItsContextToTools() {
        ActivityX a = Robolectric.buildActivity(ActivityX.class).setup().get();
        assertNotNull(a.getBaseContext());
        assertTrue(Tools.getContext() instanceof CompatContext);
    }
}
