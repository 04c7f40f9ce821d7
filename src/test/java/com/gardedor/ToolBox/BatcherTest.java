/*
 * Checks that string batch scripts, whether built from text or read from a file, end with the
 * expected result string. A script is a list of newline-separated commands, each followed by its
 * argument lines typed with string: or int:. Every script goes through run, which turns the
 * batcher's asynchronous callback into a blocking call.
 */
package com.gardedor.ToolBox;

import static org.junit.Assert.*;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** String batch scripts, run on android.os.AsyncTask. */
@RunWith(RobolectricTestRunner.class)
public class BatcherTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Registers a listener that completes a future with the result value, starts the batcher, then
     * waits on the future for at most ten seconds. A batch that never reports therefore fails with
     * a TimeoutException rather than hanging the test.
     */
    static String run(StringBuilderBatcher b) throws Exception {
        final CompletableFuture<String> got = new CompletableFuture<>();
        b.setResultListener(new StringBuilderBatcher.StringBuilderBatcherResult() {
            @Override
            public void onSucess(String value, StringBuilder builderObj) {
                got.complete(value);
            }
        });
        b.excute();
        return got.get(10, TimeUnit.SECONDS);
    }

    @Test(timeout = 30000)
    public void scriptsGiveTheirResult() throws Exception {
        assertEquals("cba", run(StringBuilderBatcher.fromString("APPEND\nstring:abc\nREVERSE")));
        // "abcdef" with int:1 and int:3 gives "bc", so the two ints act as an inclusive start and
        // an exclusive end.
        assertEquals("bc", run(StringBuilderBatcher.fromString("READ\nabcdef\nSUBSTRING\nint:1\nint:3")));
        assertEquals("def", run(StringBuilderBatcher.fromString("READ\nabcdef\nSUBSTRING_START\nint:3")));
        assertEquals("ababab", run(StringBuilderBatcher.fromString("READ\nab\nREPEAT\nint:3")));
        // Commands apply in order to the same text: REPLACE turns "abc" into "aYc", then INSERT
        // puts X at index 1, giving "aXYc".
        assertEquals("aXYc", run(StringBuilderBatcher.fromString("READ\nabc\nREPLACE\nstring:b\nstring:Y\nINSERT\nint:1\nstring:X")));
        File f = tmp.newFile("s.txt");
        // The file holds a non-ASCII character, so reading it back through fromFile with "UTF-8"
        // checks that the script is decoded with the charset passed in.
        FileManager.writeString(f.getPath(), "READ\nhé\nAPPEND\nstring:!");
        assertEquals("hé!", run(StringBuilderBatcher.fromFile(f.getPath(), "UTF-8")));
    }
}
