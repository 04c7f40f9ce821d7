/*
 * Exercises three network helpers over loopback. TCP opens a server or a client with a reader and
 * a writer. HTTPFileDownloader fetches a URL and hands the body stream to onSuccess.
 * TcpZipCompressServer reads command lines up to --endcommand--, then raw data until the client
 * shuts its output, and replies with a zip holding one entry. Ports come from freePort, and
 * clients retry their connection while a server may still be starting.
 */
package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import com.gardedor.ToolBox.Network.TCP;

import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TCP, servers and downloads on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Binding port 0 lets the system choose a free port, which is then released and returned.
     * Another socket could take it before the test binds it again.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test(timeout = 20000)
    public void tcpServerAndClientExchangeLines() throws Exception {
        final int port = freePort();
        ExecutorService ex = Executors.newSingleThreadExecutor();
        // The server side runs on its own thread so the client below can connect while the server
        // waits for it. It returns the line it received.
        Future<String> server = ex.submit(() -> {
            TCP s = TCP.openServer(port);
            String line = s.reader.readLine();
            s.writer.write("echo:" + line + "\n");
            s.writer.flush();
            s.socket.close();
            s.serverSocket.close();
            return line;
        });
        TCP c = null;
        // Retries up to 100 times, 50 ms apart (about five seconds), but only on ConnectException,
        // because the server socket may not be listening yet.
        for (int i = 0; i < 100 && c == null; i++) {
            try {
                c = TCP.openClient("127.0.0.1", port);
            } catch (java.net.ConnectException e) {
                Thread.sleep(50);
            }
        }
        c.writer.write("hello\n");
        c.writer.flush();
        assertEquals("echo:hello", c.reader.readLine());
        // The server's return value confirms that it read the exact line the client sent.
        assertEquals("hello", server.get(10, TimeUnit.SECONDS));
        assertFalse(c.isServer);
        c.socket.close();
        ex.shutdown();
    }

    /**
     * Answers every path with status 200, an exact content length and the given body. Port 0 picks
     * a free port, read back through getAddress.
     */
    static HttpServer serve(final byte[] body) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", x -> {
            x.sendResponseHeaders(200, body.length);
            OutputStream os = x.getResponseBody();
            os.write(body);
            os.close();
        });
        http.start();
        return http;
    }

    /**
     * Completes the future from onSuccess, or completes it with the error if reading the stream
     * fails. If onSuccess is never called, get fails with a TimeoutException after the given
     * seconds.
     */
    static byte[] download(String url, int seconds) throws Exception {
        final CompletableFuture<byte[]> got = new CompletableFuture<>();
        new HTTPFileDownloader(url) {
            @Override
            public void onSuccess(String u, InputStream stream) {
                try {
                    got.complete(ClassLoadersTest.readAll(stream));
                } catch (Exception e) {
                    got.completeExceptionally(e);
                }
            }
        }.Start();
        return got.get(seconds, TimeUnit.SECONDS);
    }

    @Test(timeout = 20000)
    public void httpFileDownloaderDeliversTheBody() throws Exception {
        byte[] text = "Hello download\n".getBytes("UTF-8");
        // The first 128 bytes run from 0x80 to 0xFF and are followed by "endA", so lost high bytes
        // or a cut-off tail would both show.
        byte[] bin = new byte[132];
        for (int i = 0; i < 128; i++) bin[i] = (byte) (0x80 + i);
        System.arraycopy("endA".getBytes("UTF-8"), 0, bin, 128, 4);
        for (byte[] body : new byte[][]{text, bin}) {
            HttpServer http = serve(body);
            try {
                assertArrayEquals(body, download("http://127.0.0.1:" + http.getAddress().getPort() + "/f", 10));
            } finally {
                http.stop(0);
            }
        }
        // nothing listens on a free port: the failed download never reaches onSuccess
        try {
            // Only two seconds are allowed here, because a TimeoutException is the expected
            // result.
            download("http://127.0.0.1:" + freePort() + "/f", 2);
            fail();
        } catch (TimeoutException expected) {
        }
    }

    /**
     * Sends the command header, then the data, then shuts down its output to mark the end of the
     * data. It checks the name of the first zip entry and returns that entry's uncompressed bytes.
     * The loop retries only on ConnectException, about 100 times 50 ms apart; reads time out after
     * ten seconds.
     */
    static byte[] zipRoundTrip(int port, String name, String commands, byte[] data) throws Exception {
        for (int i = 0; ; i++) {
            try (java.net.Socket s = new java.net.Socket("127.0.0.1", port)) {
                s.setSoTimeout(10000);
                s.getOutputStream().write(commands.getBytes("UTF-8"));
                s.getOutputStream().write(data);
                s.shutdownOutput();
                java.util.zip.ZipInputStream zis = new java.util.zip.ZipInputStream(s.getInputStream());
                assertEquals(name, zis.getNextEntry().getName());
                return ClassLoadersTest.readAll(zis);
            } catch (java.net.ConnectException e) {
                if (i > 100) throw e;
                Thread.sleep(50);
            }
        }
    }

    @Test(timeout = 30000)
    public void zipServerSendsBackAZip() throws Exception {
        int port = freePort();
        new TcpZipCompressServer(port).start();
        byte[] text = "Hello zip data line\n".getBytes("UTF-8");
        assertArrayEquals(text, zipRoundTrip(port, "hello.txt", "file:hello.txt\nlevel:9\nmethod:1\n--endcommand--\n", text));
        byte[] bin = new byte[300];
        for (int i = 0; i < bin.length; i++) bin[i] = (byte) (0x80 + i);
        // Uses the other key names (name:, compress:, shrink:) and gets the same round trip for
        // 300 high bytes.
        assertArrayEquals(bin, zipRoundTrip(port, "hello.txt", "name:hello.txt\ncompress:1\nshrink:1\n--endcommand--\n", bin));
        // a name in UTF-8, and stored entries (method 0, also the default)
        assertArrayEquals(bin, zipRoundTrip(port, "データ.txt", "file:データ.txt\nmethod:0\n--endcommand--\n", bin));
        assertArrayEquals(text, zipRoundTrip(port, "a.txt", "file:a.txt\n--endcommand--\n", text));
        // a failed request is closed, and the server goes on
        try (java.net.Socket s = new java.net.Socket("127.0.0.1", port)) {
            s.setSoTimeout(10000);
            // An unsupported method value makes the server close the connection without sending
            // any bytes, so the first read returns -1.
            s.getOutputStream().write("file:a.txt\nmethod:5\n--endcommand--\n".getBytes("UTF-8"));
            s.shutdownOutput();
            assertEquals(-1, s.getInputStream().read());
        }
        // A good request after the failed one shows that the server keeps accepting connections.
        assertArrayEquals(text, zipRoundTrip(port, "hello.txt", "file:hello.txt\nmethod:1\n--endcommand--\n", text));
    }
}
