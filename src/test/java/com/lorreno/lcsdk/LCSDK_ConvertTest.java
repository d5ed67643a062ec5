/*
 * Checks LCSDK_Convert through its listener. A Recorder keeps the last progress and any error code
 * and releases a latch on the first error or on progress 100. One test converts a 300 KiB random
 * file and expects the output to equal the input byte for byte; the other gives a missing source
 * and expects error code 2.
 */
package com.lorreno.lcsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Exporting a local recording (job 14) goes through LCSDK_Convert. */
@RunWith(RobolectricTestRunner.class)
public class LCSDK_ConvertTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The latch has one count, so the first error or progress of 100 or more releases it, and
     * later callbacks still update the atomics. The value -1 in either atomic means that callback
     * never came. Atomics make values set on a callback thread visible to the waiting test thread.
     */
    private static final class Recorder implements LCSDK_ConvertListener {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger lastProgress = new AtomicInteger(-1);
        final AtomicInteger error = new AtomicInteger(-1);

        @Override
        public void onConvertError(int code) {
            error.set(code);
            done.countDown();
        }

        @Override
        public void onConvertProgress(int progress) {
            lastProgress.set(progress);
            if (progress >= 100) {
                done.countDown();
            }
        }
    }

    @Test
    public void convertWritesTheFileAndEndsAtProgress100() throws Exception {
        byte[] content = new byte[300 * 1024];
        // The fixed seed 7 gives the same 307200 bytes on every run, so a failure repeats.
        new Random(7).nextBytes(content);
        File src = tmp.newFile("clip.dav");
        Files.write(src.toPath(), content);
        // The out directory does not exist yet, so the test passes only if the conversion creates
        // it.
        File dst = new File(tmp.getRoot(), "out/clip.mp4");

        LCSDK_Convert convert = new LCSDK_Convert();
        Recorder recorder = new Recorder();
        convert.setListener(recorder);

        // A return of 0 only starts the work; completion is known from the listener, hence the
        // 10-second await.
        assertEquals(0, convert.startConvert(src.getPath(), dst.getPath(), 0));
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        assertEquals(100, recorder.lastProgress.get());
        assertEquals(-1, recorder.error.get());
        assertArrayEquals(content, Files.readAllBytes(dst.toPath()));
    }

    @Test
    public void missingSourceReportsConvertError() throws Exception {
        LCSDK_Convert convert = new LCSDK_Convert();
        Recorder recorder = new Recorder();
        convert.setListener(recorder);

        // The return value is not checked here; only the error code the listener receives is.
        convert.startConvert(new File(tmp.getRoot(), "gone.dav").getPath(), new File(tmp.getRoot(), "x.mp4").getPath(), 0);

        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        assertEquals(2, recorder.error.get());
    }
}
