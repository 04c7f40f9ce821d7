/*
 * Checks that the ToolBox stream classes give bytes 0x80 to 0xFF back as written, returned by
 * read() as 128 to 255 rather than as negative values or the -1 end marker. Most tests write the
 * shared BIN array and read it back by each route: single-byte read, bulk read into an array, and
 * the InputStream view drained with ClassLoadersTest.readAll. Memory streams are also checked for
 * cloning, in-place editing, Java serialization, skipping and wrapping. Adapters, zip, XOR,
 * container and random streams each get a write-then-read check, and the last two tests compare
 * AnythingConverter and Math against Java's own arithmetic.
 */
package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import android.os.AsyncTask;

import com.gardedor.SpoofBrowser.classes.Tools;
import com.gardedor.ToolBox.Streams.*;

import java.io.*;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Streams: binary data with 0x80..0xFF must come back as written. */
@RunWith(RobolectricTestRunner.class)
public class StreamsTest {
    /**
     * 0x7f is the largest positive Java byte, while 0x80, 0xC3 and 0xFF are negative as bytes, so
     * every path must hand them back masked to 0..255; 0xFF must come back as 255 and never as -1.
     */
    static final byte[] BIN = {0, 1, 0x7f, (byte) 0x80, (byte) 0xC3, (byte) 0xFF, 2};

    /** Reads BIN back through read(), read(byte[]) and getInputStream(). */
    static void readsBackBin(AbstractStream s, AbstractStream again, AbstractStream third) throws IOException {
        // Masking the signed array byte gives the int read() must return, e.g. (byte) 0x80 is -128
        // and is compared with 128.
        for (byte b : BIN) assertEquals(b & 0xFF, s.read());
        assertEquals(-1, s.read());
        byte[] buf = new byte[BIN.length];
        // A second stream is used because s is drained by now; the caller passes clones taken
        // before any reading, so one bulk read must fill all seven bytes.
        assertEquals(BIN.length, again.read(buf));
        assertArrayEquals(BIN, buf);
        assertArrayEquals(BIN, ClassLoadersTest.readAll(third.getInputStream()));
    }

    @Test
    public void memoryStreamsReadBackWhatWasWritten() throws Exception {
        MemoryStream m = new MemoryStream();
        m.write(BIN);
        // Both clones are made before readsBackBin reads m, so each must keep a read position
        // separate from m's.
        readsBackBin(m, (AbstractStream) m.clone(), (AbstractStream) m.clone());
        // toString shows each byte as two lowercase hex digits, joined by semicolons in write
        // order.
        assertEquals("00;01;7f;80;c3;ff;02", m.toString());
        MemoryStream2 m2 = new MemoryStream2();
        m2.write(BIN);
        readsBackBin(m2, (AbstractStream) m2.clone(), (AbstractStream) m2.clone());
        assertArrayEquals(BIN, m2.toArray());
        assertEquals("00;01;7f;80;c3;ff;02", m2.toString());
        MemoryStream3 m3 = new MemoryStream3();
        // Passing b & 0xFF sends 0xFF as the int 255, which write(int) must store as an ordinary
        // byte.
        for (byte b : BIN) m3.write(b & 0xFF);
        assertEquals(BIN.length, m3.length());
        readsBackBin(m3, (AbstractStream) m3.clone(), (AbstractStream) m3.clone());
        assertEquals("00;01;7f;80;c3;ff;02", m3.toString());
        // 0xFF through the OutputStream wrapper is a byte, not the end of writing
        MemoryStream ff = new MemoryStream();
        ff.getOutputStream().write(new byte[]{1, (byte) 0xFF, 2});
        // writeInt(-1) pushes four 0xFF bytes through the wrapper's write(int), so all four must
        // be stored, giving the trailing -1, -1, -1, -1.
        new DataOutputStream(ff.getOutputStream()).writeInt(-1);
        assertArrayEquals(new byte[]{1, (byte) 0xFF, 2, -1, -1, -1, -1}, ff.toArray());
        // a wrapped MemoryStream reads on from where it was
        for (int k = 0; k < 2; k++) {
            MemoryStream part = new MemoryStream(new byte[]{1, 2, 3, 4});
            part.read();
            part.read();
            // k picks the wrapper, MemoryStream2 for 0 and MemoryStream3 for 1; after two reads of
            // {1, 2, 3, 4} the wrapper's first read must be 3, not 1.
            assertEquals(3, (k == 0 ? new MemoryStream2(part) : new MemoryStream3(part)).read());
        }
        MemoryStream2 read2 = new MemoryStream2(new byte[]{1, 2, 3});
        read2.read();
        assertEquals(2, new MemoryStream3(read2).read());
        // Whatever the 100 sets, toArray must return just the seven bytes written, with no
        // trailing zeros.
        MemoryStream3 big = new MemoryStream3(100);
        big.write(BIN);
        assertArrayEquals(BIN, big.toArray());
    }

    @Test
    public void memoryStream2EditsInPlace() throws Exception {
        MemoryStream2 m = new MemoryStream2(new byte[]{1, 2, 3});
        // A write after setPosition overwrites rather than inserts: at position 0 the 1 becomes 9
        // and the length stays 3.
        m.setPosition(0);
        m.write(new byte[]{9});
        assertArrayEquals(new byte[]{9, 2, 3}, m.toArray());
        m.setPosition(2);
        // Two bytes written at position 2 replace the 3 and run past the old end, so the length
        // grows to 4.
        m.write(new byte[]{7, 8});
        assertArrayEquals(new byte[]{9, 2, 7, 8}, m.toArray());
        // deleteBack(2) drops the last two bytes, and the next write(5) lands at the new end, so
        // the write position follows the cut.
        m.deleteBack(2);
        assertArrayEquals(new byte[]{9, 2}, m.toArray());
        m.write(5);
        assertArrayEquals(new byte[]{9, 2, 5}, m.toArray());
        // With three bytes present, reservation(3) leaves the content alone; reservation(5) pads
        // it to five with zero bytes.
        m.reservation(3);
        assertArrayEquals(new byte[]{9, 2, 5}, m.toArray());
        m.reservation(5);
        assertArrayEquals(new byte[]{9, 2, 5, 0, 0}, m.toArray());
        // The clone must own its buffer: writing 4 at the clone's position 0 leaves m's first byte
        // at 9.
        MemoryStream2 c = (MemoryStream2) m.clone();
        c.setPosition(0);
        c.write(4);
        assertEquals(9, m.toArray()[0]);
    }

    @Test
    public void memoryStreamsSerializeAndSkip() throws Exception {
        for (AbstractStream s : new AbstractStream[]{new MemoryStream2(), new MemoryStream3()}) {
            s.write(BIN);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(s);
            oos.close();
            AbstractStream back = (AbstractStream) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
            assertArrayEquals(BIN, ClassLoadersTest.readAll(back.getInputStream()));
            // A fresh input view of s still reports all seven bytes after s has been serialized.
            assertEquals(BIN.length, s.getInputStream().available());
            // the core alone goes through its own writeExternal and readExternal
            Field core = s.getClass().getDeclaredField("core");
            core.setAccessible(true);
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            ((Externalizable) core.get(s)).writeExternal(oos);
            oos.close();
            // newInstance needs a public no-argument constructor; readExternal then fills the
            // empty copy's core from the bytes written above.
            AbstractStream copy = s.getClass().newInstance();
            ((Externalizable) core.get(copy)).readExternal(new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())));
            assertArrayEquals(BIN, ClassLoadersTest.readAll(copy.getInputStream()));
            // reset on the input view rewinds reading and keeps the data
            InputStream view = s.getInputStream();
            view.read();
            // reset on the view goes back to the first byte without a prior mark call, and the
            // stream still holds all seven bytes.
            view.reset();
            assertEquals(BIN[0] & 0xFF, view.read());
            assertEquals(BIN.length, s.length());
        }
        // skip moves reading, not writing, and stops at the end
        for (int k = 0; k < 2; k++) {
            // With {3, 10, 17, 24}, skipping two bytes leaves 17 as the next read.
            byte[] steps = {3, 10, 17, 24};
            AbstractStream s = k == 0 ? new MemoryStream2(steps) : new MemoryStream3(steps);
            s.skip(2);
            assertEquals(17, s.read());
            s = k == 0 ? new MemoryStream2(steps) : new MemoryStream3(steps);
            // skipBytes on the input view moves the same read position that s.read() uses, so 17
            // is next here too.
            new DataInputStream(s.getInputStream()).skipBytes(2);
            assertEquals(17, s.read());
            // After 17 is read only 24 remains, so a skip of 5 reports 1 byte skipped and the next
            // read gives -1.
            assertEquals(1, s.getInputStream().skip(5));
            assertEquals(-1, s.read());
        }
        MemoryStream3 m3 = new MemoryStream3(new byte[]{1, 2, 3});
        // On {1, 2, 3}, deleteBack(2) leaves {1}, and the following write appends 9 at the new
        // end.
        m3.deleteBack(2);
        m3.write(9);
        assertArrayEquals(new byte[]{1, 9}, m3.toArray());
        for (AbstractStream s : new AbstractStream[]{new MemoryStream(BIN),
                new BufferingStream(new ByteArrayInputStream(BIN), null),
                new ChunkedStream(new ByteArrayInputStream(BIN), null, 3)}) {
            // Skipping BIN's first two bytes, 0 and 1, leaves 0x7f next, whether the stream holds
            // an array or wraps an InputStream.
            s.skip(2);
            assertEquals(0x7f, s.read());
        }
    }

    @Test
    public void streamAdaptersPassBytesThrough() throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // fromInOut reads from the first stream and writes to the second, so reading and writing
        // never meet.
        AbstractStream s = AbstractStream.fromInOut(new ByteArrayInputStream(BIN), bos);
        assertEquals(0, s.read());
        s.skip(2);
        // After 0 is read, skip(2) passes 1 and 0x7f, so 0x80 comes back as 128.
        assertEquals(0x80, s.read());
        byte[] rest = new byte[3];
        assertEquals(3, s.read(rest));
        assertArrayEquals(new byte[]{(byte) 0xC3, (byte) 0xFF, 2}, rest);
        assertEquals(-1, s.read());
        // The write goes to bos, not to the drained input side; after flush, bos holds exactly
        // BIN.
        s.write(BIN);
        s.flush();
        assertArrayEquals(BIN, bos.toByteArray());

        InputOnlyStream in = new InputOnlyStream(new ByteArrayInputStream(BIN));
        // write(1) on the input-only stream returns without an exception, and there is no output
        // view to hand out.
        in.write(1);
        assertNull(in.getOutputStream());
        MemoryStream2 copy = new MemoryStream2();
        Tools.copyAbstractStream(in, copy);
        assertArrayEquals(BIN, copy.toArray());

        // BufferingStream holds writes until flush, and flushes through
        ByteArrayOutputStream target = new ByteArrayOutputStream();
        BufferedOutputStream buffered = new BufferedOutputStream(target);
        // Casting i to byte wraps, so 450 bytes cover every value 0..255 and then repeat from 0.
        byte[] big = new byte[450];
        for (int i = 0; i < big.length; i++) big[i] = (byte) i;
        BufferingStream bs = new BufferingStream(new ByteArrayInputStream(big), buffered);
        assertArrayEquals(big, ClassLoadersTest.readAll(bs.getInputStream()));
        bs.write(BIN);
        // Seven bytes fit inside the BufferedOutputStream's own buffer, so target stays empty
        // until the flush passes through to it.
        assertEquals(0, target.size());
        bs.flush();
        assertArrayEquals(BIN, target.toByteArray());
        new BufferingStream(new MemoryStream(BIN)).close();
        ChunkedStream cs = new ChunkedStream(new ByteArrayInputStream(big), new ByteArrayOutputStream());
        // Tools.getInputStreamInAbstractStream gives a view of the ChunkedStream that must yield
        // all 450 bytes in order.
        assertArrayEquals(big, ClassLoadersTest.readAll(Tools.getInputStreamInAbstractStream(cs)));

        // MirrorStream writes to both, reads from the main one
        MemoryStream2 main = new MemoryStream2(), sub = new MemoryStream2();
        MirrorStream mirror = new MirrorStream(main, sub);
        mirror.write(BIN);
        assertArrayEquals(BIN, sub.toArray());
        assertArrayEquals(BIN, ClassLoadersTest.readAll(mirror.getInputStream()));

        AbstractStream nul = AbstractStream.nullStream();
        nul.write(BIN);
        // The null stream takes the writes without storing them, and its read gives 0 rather than
        // -1.
        assertEquals(0, nul.read());

        MemoryStream2 out = new MemoryStream2();
        Tools.getOutputStreamInAbstractStream(out).write(0xFF);
        assertArrayEquals(new byte[]{(byte) 0xFF}, out.toArray());
        ByteArrayOutputStream conv = new ByteArrayOutputStream();
        // The input side is null; writing alone works through the converter, which must pass 0xFF
        // on as one byte.
        new AbstractStreamOutputStreamConverter(AbstractStream.fromInOut(null, conv)).write(0xFF);
        assertArrayEquals(new byte[]{(byte) 0xFF}, conv.toByteArray());
        MemoryStream convMem = new MemoryStream();
        new AbstractStreamOutputStreamConverter(convMem).write(BIN);
        assertArrayEquals(BIN, convMem.toArray());

        MemoryStream2 text = new MemoryStream2();
        // The range 0..4 spans all four chars, a surrogate pair among them, and UTF-8 decoding
        // gets the emoji back only if the pair stays whole.
        text.append("a\uD83D\uDE00b", 0, 4);
        assertEquals("a\uD83D\uDE00b", text.toString("UTF-8"));
    }

    @Test
    public void zipStreamsWriteThenReadBack() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // The empty input is unused, since this ZipStream only writes.
        ZipStream w = new ZipStream(new ByteArrayInputStream(new byte[0]), zipped);
        w.putNextEntry(new ZipEntry("a.bin"));
        w.write(BIN);
        // finish is called before toByteArray, so the archive is complete when it is read back.
        w.finish();
        MemoryStream2 ms = new MemoryStream2(zipped.toByteArray());
        ZipStream r = new ZipStream(ms);
        // getNextEntry must come before getInputStream, which then yields only that entry's bytes.
        assertEquals("a.bin", r.getNextEntry().getName());
        assertArrayEquals(BIN, ClassLoadersTest.readAll(r.getInputStream()));

        ByteArrayOutputStream nested = new ByteArrayOutputStream();
        NestedZipStream nw = new NestedZipStream(new ByteArrayInputStream(new byte[0]), nested, new ZipEntry("n"));
        nw.write(BIN);
        nw.close();
        // The reader is given the same entry name "n"; its output stream is never used.
        NestedZipStream nr = new NestedZipStream(new ByteArrayInputStream(nested.toByteArray()), new ByteArrayOutputStream(), new ZipEntry("n"));
        byte[] got = new byte[BIN.length];
        assertEquals(BIN.length, nr.read(got));
        assertArrayEquals(BIN, got);
        assertEquals(-1, nr.read());
        nr = new NestedZipStream(new ByteArrayInputStream(nested.toByteArray()), new ByteArrayOutputStream(), new ZipEntry("n"));
        // skip(5) passes 0, 1, 0x7f, 0x80 and 0xC3, so the next read is 0xFF as 255.
        nr.skip(5);
        assertEquals(0xFF, nr.read());
    }

    @Test
    public void xorCryptStreamRoundTrips() throws Exception {
        XORCryptStream enc = new XORCryptStream(0x5A, 0x13);
        enc.write(BIN);
        byte[] cipher = ClassLoadersTest.readAll(enc.getInputStream());
        assertEquals(BIN.length, cipher.length);
        // Each byte is XORed with both keys, e.g. 0x80 ^ 0x5A ^ 0x13 is 0x80 ^ 0x49, giving 0xC9.
        assertEquals((0x80 ^ 0x5A ^ 0x13), cipher[3] & 0xFF);
        XORCryptStream dec = new XORCryptStream(0x5A, 0x13);
        // XOR undoes itself, so a stream with the same two keys turns the cipher back into BIN.
        dec.write(cipher);
        assertArrayEquals(BIN, ClassLoadersTest.readAll(dec.getInputStream()));
        // 0x3C ^ 0x5A ^ 0x13 is 0x75, and 0xB6 ^ 0x5A ^ 0x13 is 0xFF
        XORCryptStream viaStream = new XORCryptStream(0x5A, 0x13);
        viaStream.getOutputStream().write(new byte[]{0x3C, (byte) 0xB6, 0x3C});
        // skip(1) drops the output of the first 0x3C, so the reads below see the 0xB6 and then the
        // second 0x3C.
        viaStream.skip(1);
        assertEquals(0xFF, viaStream.read());
        assertEquals(0x75, viaStream.read());
    }

    @Test
    public void fileContainerStreamReadsBackEntries() throws Exception {
        MemoryStream2 ms = new MemoryStream2();
        FileContainerStream fcs = new FileContainerStream(ms);
        // Sizes cover an empty buffer, small ones, and 70000, which is above 65535, the largest
        // unsigned 16-bit number.
        int[] sizes = {0, 5, 200, 70000};
        for (int n : sizes) {
            // FileContainerEntry is an inner class, so each entry is created from a container
            // instance.
            FileContainerStream.FileContainerEntry e = fcs.new FileContainerEntry();
            // The é puts a non-ASCII character in every name, so names must round-trip as text and
            // not just as ASCII.
            e.setFileName("é" + n + ".bin");
            e.setAdditional(BIN);
            byte[] data = new byte[n];
            for (int i = 0; i < n; i++) data[i] = (byte) (0x80 + i);
            e.setBuffer(data);
            fcs.writeEntry(e);
        }
        // Reading from a new MemoryStream2 over the written bytes starts at position 0, where the
        // first entry begins.
        FileContainerStream in = new FileContainerStream(new MemoryStream2(ms.toArray()));
        for (int n : sizes) {
            FileContainerStream.FileContainerEntry e = in.readEntry();
            assertEquals("é" + n + ".bin", e.getFileName());
            assertArrayEquals(BIN, e.getAdditional());
            assertEquals(n, e.getBuffer().length);
            // The last byte is (byte) (0x80 + n - 1), e.g. 0x84 for n = 5; for 70000 the cast
            // wraps around many times.
            if (n > 0) assertEquals((byte) (0x80 + n - 1), e.getBuffer()[n - 1]);
        }
        try {
            // With all four entries read, another readEntry must throw an IOException.
            in.readEntry();
            fail();
        } catch (IOException expected) {
        }
        // through a buffered file: flush and close reach the file, then skip and copyTo read it
        File f = File.createTempFile("container", ".bin");
        FileContainerStream toFile = new FileContainerStream(new InOutStream(null, new BufferedOutputStream(new FileOutputStream(f))));
        // Raw bytes come before the entry, which is why the reader below skips BIN.length bytes
        // first.
        toFile.write(BIN);
        FileContainerStream.FileContainerEntry entry = toFile.new FileContainerEntry();
        entry.setFileName("f");
        entry.setAdditional(BIN);
        entry.setBuffer(BIN);
        toFile.writeEntry(entry);
        // a write that fails reaches the caller
        FileContainerStream failing = new FileContainerStream(new InOutStream(null, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        }));
        try {
            // An IOException from the underlying write must reach the caller of writeEntry.
            failing.writeEntry(entry);
            fail();
        } catch (IOException expected) {
        }
        // flush and close push the BufferedOutputStream's contents into the file before it is
        // opened for reading.
        toFile.flush();
        toFile.close();
        FileContainerStream fromFile = new FileContainerStream(new InOutStream(new FileInputStream(f), null));
        fromFile.skip(BIN.length);
        assertArrayEquals(BIN, fromFile.readEntry().getBuffer());
        fromFile.close();
        MemoryStream2 copied = new MemoryStream2();
        // copyTo copies the underlying stream's bytes, here plain BIN, which is not an entry.
        new FileContainerStream(new MemoryStream2(BIN)).copyTo(copied);
        assertArrayEquals(BIN, copied.toArray());
        f.delete();
    }

    @Test
    public void randomDataStreamsGiveBytes() throws Exception {
        RandomDataStreamStable st = new RandomDataStreamStable();
        // Two thousand reads must all fall in 0..255, never -1.
        for (int i = 0; i < 2000; i++) {
            int b = st.read();
            assertTrue(b >= 0 && b <= 255);
        }
        // its five writer tasks run side by side; one reads System.in, empty as on a device
        InputStream in = System.in;
        // System.in is swapped for an empty stream only while the constructor runs, then restored,
        // so later tests see the real one.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        RandomDataStream r = new RandomDataStream();
        System.setIn(in);
        // and the app's own tasks still run beside them
        final CountDownLatch ran = new CountDownLatch(1);
        // The latch shows an AsyncTask still gets a thread within five seconds while
        // RandomDataStream's own tasks are running.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... v) {
                ran.countDown();
                return null;
            }
        }.execute();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        byte[] buf = new byte[1000];
        // A bulk read of 1000 must fill the whole array.
        assertEquals(1000, r.read(buf));
        // past the first 80,000 bytes too, a read is a byte or -1, though the buffers' ends differ
        r.write(new byte[]{1, 2});
        for (int i = 0; i < 100000; i++) {
            int b = r.read();
            assertTrue(String.valueOf(b), b >= -1 && b <= 255);
        }
        // closed, it ends, and its tasks stop without meeting the dropped buffers
        r.close();
        assertEquals(-1, r.read());
    }

    @Test
    public void bytesAndNumbersConvertBothWays() {
        // The values include 255, -1 and Integer.MIN_VALUE, so sign bits and the top byte must
        // survive the trip through bytes.
        for (int i : new int[]{0, 255, -1, 0x12345678, Integer.MIN_VALUE})
            assertEquals(i, AnythingConverter.ByteToInt(AnythingConverter.IntToByte(i)));
        for (long l : new long[]{0x0102030405060708L, 1L << 40, -1L, Long.MIN_VALUE})
            assertEquals(l, AnythingConverter.ByteToLong(AnythingConverter.LongToByte(l)));
        // LongToInt splits the long into four 16-bit parts, lowest first: 0x0001000200030004 gives
        // {4, 3, 2, 1}.
        assertArrayEquals(new int[]{4, 3, 2, 1}, AnythingConverter.LongToInt(0x0001000200030004L));
        assertEquals(0x0001000200030004L, AnythingConverter.IntToLong(AnythingConverter.LongToInt(0x0001000200030004L)));
        // 0xFFFF0000FFFF splits into {0xFFFF, 0, 0xFFFF, 0}, and the 0xFFFF parts must join back
        // without sign extension.
        assertEquals(0xFFFF0000FFFFL, AnythingConverter.IntToLong(AnythingConverter.LongToInt(0xFFFF0000FFFFL)));
        boolean[] bits = AnythingConverter.ByteToBoolean((byte) 0xA5);
        // 0xA5 is 10100101, so with bits[0] the lowest bit, bits 0, 2, 5 and 7 are set and bit 1
        // is clear.
        assertTrue(bits[0] && !bits[1] && bits[2] && bits[7]);
        assertEquals((byte) 0xA5, AnythingConverter.BooleanToByte(bits));
    }

    @Test
    public void bitwiseMathMatchesJava() {
        // The pairs include negative numbers, so the helpers must give Java's two's-complement
        // results.
        int[][] pairs = {{-1, 5}, {-8, 3}, {-8, -4}, {12, 12}};
        for (int[] p : pairs) {
            assertEquals(p[0] ^ p[1], Math.XOR(p[0], p[1]));
            assertEquals(p[0] | p[1], Math.OR(p[0], p[1]));
            assertEquals(p[0] & p[1], Math.AND(p[0], p[1]));
        }
        assertEquals(1 ^ 2 ^ 4, Math.XOR(1, 2, 4));
        assertEquals(1024, Math.POW(2, 10));
    }
}
