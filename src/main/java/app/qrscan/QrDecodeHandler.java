/*
 * Decodes camera frames for QR scanning on a looper thread. A message with what 1 carries the
 * frame bytes in obj and the width and height in arg1 and arg2. When the default display is taller
 * than it is wide, the frame is rotated 90 degrees first. The scanner view then decodes it, and
 * the text, or an empty string on failure, is sent to scanCallback as a message with what 2.
 * context must be set before frames arrive; without scannerView, frames are dropped.
 */
package app.qrscan;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.WindowManager;

import com.mm.android.dhqrscanner.BaseScannerView;
import com.mm.android.dhqrscanner.DHScannerView;

import java.util.regex.Pattern;

import qrutil.QrPatterns;

public final class QrDecodeHandler extends Handler {
    public BaseScannerView scannerView;
    public BaseScannerView.DecodeResultHandler scanCallback;
    /**
     * The last frame received, kept after the message is handled.
     */
    public byte[] frameData;
    public Context context;

    public QrDecodeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        String decoded;
        super.handleMessage(message);
        if (message.what == 1) {
            byte[] frame = (byte[]) message.obj;
            if (frame != null) {
                this.frameData = frame;
                int width = message.arg1;
                int height = message.arg2;
                Context ctx = this.context;
                Pattern pattern = QrPatterns.PATTERN;
                Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // Orientation is judged from the display size, not from the frame.
                boolean portrait = size.x < size.y;
                byte[] frameData;
                if (portrait) {
                    // Rotate the frame by 90 degrees and swap its dimensions.
                    frameData = new byte[this.frameData.length];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            // Source index x + y*width moves to column height-y-1 of row x, a
                            // clockwise turn. With width 4 and height 2, pixel (0,0) goes to index
                            // 1. Only the first width*height bytes are copied, so any bytes after
                            // them stay zero.
                            frameData[(height - y - 1) + (x * height)] = this.frameData[x + (y * width)];
                        }
                    }
                    int tmp = width;
                    width = height;
                    height = tmp;
                } else {
                    frameData = frame;
                }
                BaseScannerView baseScanner = this.scannerView;
                if (baseScanner != null) {
                    try {
                        DHScannerView dhScanner = (DHScannerView) baseScanner;
                        decoded = dhScanner.decodeFrame(frameData, width, height);
                    } catch (Exception e1) {
                        // The decode is tried a second time, and an empty string is sent if that
                        // also fails.
                        try {
                            decoded = ((DHScannerView) baseScanner).decodeFrame(frameData, width, height);
                        } catch (Exception e2) {
                            decoded = "";
                        }
                    }
                    Handler resultHandler = this.scanCallback;
                    resultHandler.sendMessage(resultHandler.obtainMessage(2, decoded));
                }
            }
        }
    }
}
