/*
 * Runs under Robolectric's native graphics, so bitmaps hold real pixels and fonts are really
 * parsed. The font test zips a TTF from the test resources and exposes it as an app asset. It then
 * loads it through the Tools helpers, which unpack the entry into the app's files folder, and
 * loads the same font straight from a file. The drawable test draws a red View through
 * ViewDrawable into bitmaps and checks the pixels for plain drawing, alpha and the draw-cache
 * mode.
 */
package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.view.View;

import com.gardedor.SpoofBrowser.classes.Tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Fonts and drawing, with Robolectric's native graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fontsLoadFromZippedAssetsAndFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The font file comes from the test classpath as fonts/AndroidClock.ttf.
        byte[] ttf = ClassLoadersTest.readAll(getClass().getClassLoader().getResourceAsStream("fonts/AndroidClock.ttf"));
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(zipped)) {
            zos.putNextEntry(new ZipEntry("clock.ttf"));
            zos.write(ttf);
        }
        // The zipped font is made visible to the app under the asset name clock.ttf.zip.
        AndroidTest.addAsset(app, tmp.getRoot(), "clock.ttf.zip", zipped.toByteArray());
        Typeface t = Tools.getFontByAssert(app, "clock.ttf.zip");
        assertNotNull(t);
        assertNotSame(Typeface.DEFAULT, t);
        // The entry is unpacked into the files folder under its entry name, byte for byte.
        assertArrayEquals(ttf, FileManager.readAllBytes(new File(app.getFilesDir(), "clock.ttf").getPath()));
        // Deleting the unpacked file makes getFontByAssert2 produce it again rather than reuse it.
        new File(app.getFilesDir(), "clock.ttf").delete();
        assertNotNull(Tools.getFontByAssert2(app, "clock.ttf.zip"));
        assertArrayEquals(ttf, FileManager.readAllBytes(new File(app.getFilesDir(), "clock.ttf").getPath()));
        // The one-argument getFontByAssert below relies on the context set here.
        Tools.setContext(app);
        assertNotNull(Tools.getFontByAssert("clock.ttf.zip"));
        File file = tmp.newFile("own.ttf");
        FileManager.writeAllBytes(file.getPath(), ttf);
        assertNotNull(Tools.getFontByFile(file));
        assertNotNull(Tools.getFontByFile(file.getPath()));
        // With a null context and a plain file path, getFontByAssert2 still returns a font.
        assertNotNull(Tools.getFontByAssert2(null, file.getPath()));
    }

    @Test
    public void viewDrawableDrawsItsView() {
        View v = new View(RuntimeEnvironment.getApplication());
        v.setBackgroundColor(Color.RED);
        // Gives the view a 10x10 size; an unlaid view has zero size and draws nothing.
        v.layout(0, 0, 10, 10);
        ViewDrawable d = new ViewDrawable();
        d.setView(v);
        Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        assertEquals(Color.RED, b.getPixel(5, 5));
        // 51 out of 255 is 20% opacity; the check below allows a difference of 1 for rounding.
        d.setAlpha(51);
        Bitmap faded = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(faded));
        assertEquals(51, Color.alpha(faded.getPixel(5, 5)), 1);
        // The view's own alpha stays at 1, so the drawable applies its alpha only while drawing.
        assertEquals(1f, v.getAlpha(), 0);
        assertEquals(PixelFormat.TRANSLUCENT, d.getOpacity());
        Bitmap none = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // With the draw cache on, this draw leaves the bitmap fully transparent, so pixel (5, 5)
        // reads 0.
        d.setUseDrawCache(true);
        d.draw(new Canvas(none));
        assertEquals(0, none.getPixel(5, 5));
        // A drawable with no view set must draw without throwing.
        new ViewDrawable().draw(new Canvas(none));
    }
}
