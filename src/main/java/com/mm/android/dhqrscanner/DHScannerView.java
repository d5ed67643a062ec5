/*
 * Concrete scanner that decodes a YUV preview frame with ZXing's MultiFormatReader, configured
 * with ScanUtils.HINTS in each constructor. decodeFrame builds a luminance source over either the
 * whole frame or, when scanInRect is set, the overlay's scan rectangle scaled to camera
 * resolution. It binarizes that source, decodes it, and returns the text or null. setScanInRect
 * toggles the cropping.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import util.ScanUtils;

public class DHScannerView extends BaseScannerView {

    /**
     * Reused for every frame: decodeWithState keeps the hints set once in the constructor, and the
     * reset in finally clears per-decode state.
     */
    public final MultiFormatReader reader;
    public boolean scanInRect = false;

    public DHScannerView(Context context) {
        super(context);
        reader = new MultiFormatReader();
        reader.setHints(ScanUtils.HINTS);
    }

    public DHScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reader = new MultiFormatReader();
        reader.setHints(ScanUtils.HINTS);
    }

    public DHScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reader = new MultiFormatReader();
        reader.setHints(ScanUtils.HINTS);
    }

    /**
     * Returns null when nothing decodes. Every exception is caught and printed, including ZXing's
     * NotFoundException for a frame without a code.
     */
    public final String decodeFrame(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source;
        try {
            if (scanInRect) {
                // Finds the overlay lazily the first time cropping is needed and caches it in
                // scanStyleView.
                if (scanStyleView == null) {
                    scanStyleView = (ScannerStyleView) findViewById(R.id.dh_scannerstyle_view);
                }
                Rect rect = null;
                if (scanStyleView != null) {
                    Point screenResolution = cameraPreview.getCameraConfigurationManager().screenResolution;
                    // scaleRect maps the overlay's view-pixel rectangle into the camera
                    // resolution's pixel space.
                    rect = scanStyleView.scaleRect(cameraPreview.getCameraConfigurationManager().cameraResolution);
                }
                if (rect != null) {
                        // If the scaled rectangle extends past the frame, which
                        // PlanarYUVLuminanceSource would reject, the whole frame is used instead.
                        // For example, a 1280x720 frame with left 900 and width 500 gives 1400 >
                        // 1280, so the full frame is decoded.
                        if ((rect.left + rect.width()) > width || (rect.top + rect.height()) > height) {
                            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);

                        } else {
                            source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                                    rect.width(), rect.height(), false);
                        }
                } else {
                    // No overlay is available, so the full frame is decoded.
                    source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                }
            } else {
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            }

            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            rawResult = reader.decodeWithState(bitmap);
        } catch (Exception re) {
            re.printStackTrace();
        } finally {
            // Runs after success or failure, so each frame starts from a cleared reader.
            reader.reset();
        }

        if (rawResult != null) {
            return rawResult.getText();
        }
        return null;
    }

    @Override
    public void setScanInRect(boolean inRect) {
        this.scanInRect = inRect;
    }
}
