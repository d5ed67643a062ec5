/*
 * Tests how DHScannerView decodes camera preview frames. frameOf renders a QR code with ZXing into
 * a 240×240 frame in 4:2:0 YUV layout, luminance plane first. One test calls decodeFrame directly
 * on a code frame and on a blank frame. The other checks that the decode HandlerThread ends when
 * the view leaves the window, and that after the view is re-added a frame sent to decodeHandler is
 * decoded and handed to a replaced scanCallback.
 */
package com.mm.android.dhqrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import android.app.Activity;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

/** The QR scanner view reads the code in a camera preview frame (YUV, luminance first). */
@RunWith(RobolectricTestRunner.class)
public class QrScannerDecodeTest {
    private static final int SIZE = 240;

    private static byte[] frameOf(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        // A 4:2:0 frame holds SIZE*SIZE luminance bytes plus half as many chroma bytes:
        // 240*240*3/2 = 86400. Filling with 128 leaves the chroma neutral, so only the luminance
        // written below carries the picture.
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Dark modules become 0 and light ones 255; the matrix is indexed (x, y) while the
                // frame is stored row by row at y*SIZE + x.
                frame[y * SIZE + x] = matrix.get(x, y) ? (byte) 0 : (byte) 255;
            }
        }
        return frame;
    }

    @Test
    public void aFrameWithACodeGivesItsTextAndAnEmptyFrameNothing() throws Exception {
        DHScannerView scanner = new DHScannerView(RuntimeEnvironment.getApplication());

        assertEquals("device:5L01ABCPAZ12345", scanner.decodeFrame(frameOf("device:5L01ABCPAZ12345"), SIZE, SIZE));

        byte[] blank = new byte[SIZE * SIZE * 3 / 2];
        // All 255 makes the luminance plane plain white, so there is no code to find and
        // decodeFrame returns null.
        Arrays.fill(blank, (byte) 255);
        assertNull(scanner.decodeFrame(blank, SIZE, SIZE));
    }

    @Test
    public void theDecodeThreadEndsOffTheWindowAndANewOneDecodesBackOnIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        DHScannerView scanner = new DHScannerView(activity);
        root.addView(scanner);
        // The thread is read while the view is attached; after removal the test waits up to 5
        // seconds for that same thread to end.
        HandlerThread first = scanner.decodeThread;
        root.removeView(scanner);
        first.join(5000);
        assertFalse(first.isAlive());

        root.addView(scanner);
        String[] decoded = new String[1];
        // Overriding dispatchMessage catches the decoded text from message.obj in place of the
        // view's own handling of the result.
        scanner.decodeHandler.scanCallback = scanner.new DecodeResultHandler() {
            @Override
            public void dispatchMessage(Message message) {
                decoded[0] = (String) message.obj;
            }
        };
        // arg1 and arg2 carry the frame's width and height and obj carries the frame, the same
        // values decodeFrame takes.
        scanner.decodeHandler.sendMessage(scanner.decodeHandler.obtainMessage(1, SIZE, SIZE, frameOf("device:5L01ABCPAZ12345")));
        // Idles the main looper every 20 ms for up to 5 seconds so that a result posted there can
        // arrive; the loop ends as soon as decoded[0] is set.
        for (long end = System.currentTimeMillis() + 5000; decoded[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("device:5L01ABCPAZ12345", decoded[0]);
    }
}
