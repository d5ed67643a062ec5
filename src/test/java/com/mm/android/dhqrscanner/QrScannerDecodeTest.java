package com.mm.android.dhqrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The QR scanner view reads the code in a camera preview frame (YUV, luminance first). */
@RunWith(RobolectricTestRunner.class)
public class QrScannerDecodeTest {
    private static final int SIZE = 240;

    private static byte[] frameOf(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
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
        Arrays.fill(blank, (byte) 255);
        assertNull(scanner.decodeFrame(blank, SIZE, SIZE));
    }
}
