/*
 * Holds the QR scanner's decode hints and a dp-to-pixel conversion. The hints allow QR codes only,
 * read UTF-8 text and use the slower try-harder search. They are built once into a read-only map
 * that all scans share.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Helpers of the QR scanner: the decode hints (QR codes, UTF-8, try harder) and dp to pixels.
 */
public final class ScanUtils {
    public static final Map<DecodeHintType, Object> HINTS;

    static {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // The map is wrapped as unmodifiable so no caller can change the hints that every other
        // caller reads.
        HINTS = Collections.unmodifiableMap(hints);
    }

    private ScanUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates toward zero. For example, 10.5 dp at density 1.5 is 15.75 px and
        // returns 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
