/*
 * Checks that FileManager round-trips bytes and strings, and how it behaves for a path whose
 * folder does not exist. Also checks that Database keeps key/value pairs, including non-ASCII
 * keys, repeated keys and empty values, for a new instance opened on the same file after changes
 * are applied.
 */
package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.junit.rules.TemporaryFolder;

/** File helpers and the key/value file. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileManagerRoundTripsAndMissingFile() throws Exception {
        String f = new File(tmp.getRoot(), "a.bin").getPath();
        // 0x80 and 0xFF are negative as Java bytes, so they expose any sign handling in the
        // write/read path.
        byte[] data = {1, (byte) 0x80, (byte) 0xFF, 2};
        assertTrue(FileManager.writeAllBytes(f, data));
        assertArrayEquals(data, FileManager.readAllBytes(f));
        // Asking for 6 bytes from a 4-byte file pads the result with two zero bytes.
        assertArrayEquals(new byte[]{1, (byte) 0x80, (byte) 0xFF, 2, 0, 0}, FileManager.readAllBytes(f, 6));
        assertTrue(FileManager.writeString(f, "héllo"));
        assertEquals("héllo", new String(FileManager.readAllBytes(f), "UTF-8"));
        // The folder "none" does not exist. Opening gives null, reading gives an empty array and
        // writing returns false.
        String missing = new File(tmp.getRoot(), "none/x").getPath();
        assertNull(FileManager.openFileIn(missing));
        assertEquals(0, FileManager.readAllBytes(missing).length);
        assertFalse(FileManager.writeString(missing, "x"));
    }

    @Test
    public void databaseReadsBackAfterReopening() throws Exception {
        String f = new File(tmp.getRoot(), "db").getPath();
        Database db = new Database(f);
        db.saveData("key1", "value1");
        db.saveData("日本", "héllo");
        // A second save of the same key replaces value1.
        db.saveData("key1", "value2");
        db.saveData("empty", "");
        assertEquals("value2", db.loadData("key1"));
        // Writes the pending pairs to the file, so a fresh instance opened on the same path sees
        // them.
        db.applyChanges();
        Database again = new Database(f);
        assertEquals("value2", again.loadData("key1"));
        assertEquals("héllo", again.loadData("日本"));
        assertEquals("", again.loadData("empty"));
        assertNull(again.loadData("missing"));
        // With auto-apply on, each save reaches the file at once, and a new instance reads it
        // without applyChanges.
        again.setAutoApply(true);
        again.saveData("auto", "x");
        assertEquals("x", new Database(f).loadData("auto"));
    }
}
