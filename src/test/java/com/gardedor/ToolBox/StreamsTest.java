package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import com.gardedor.ToolBox.Streams.AbstractStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Streams: binary data with 0x80..0xFF must come back as written. */
@RunWith(RobolectricTestRunner.class)
public class StreamsTest {
    static final byte[] BIN = {0, 1, 0x7f, (byte) 0x80, (byte) 0xC3, (byte) 0xFF, 2};

    @Test
    public void inOutStreamReadsAndWritesRawSides() throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AbstractStream s = AbstractStream.fromInOut(new ByteArrayInputStream(BIN), bos);
        assertEquals(0, s.read());
        s.skip(2);
        assertEquals(0x80, s.read());
        byte[] rest = new byte[3];
        assertEquals(3, s.read(rest));
        assertArrayEquals(new byte[]{(byte) 0xC3, (byte) 0xFF, 2}, rest);
        assertEquals(-1, s.read());
        s.write(BIN);
        s.flush();
        assertArrayEquals(BIN, bos.toByteArray());
    }
}
