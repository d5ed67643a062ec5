/*
 * Thin static wrappers over Android's view inspector PropertyMapper. Each map method registers one
 * property under its name and an attribute id through the mapper call for that value type. It
 * returns the integer id the mapper assigns, which the caller keeps to read the property later.
 * Some take the attribute id from the caller, others use a fixed android.R.attr constant. Two
 * further helpers wrap a Window setting and a stream copy.
 */
package app.photo;

import android.os.FileUtils;
import android.view.Window;
import android.view.inspector.PropertyMapper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.IntFunction;

public final class ViewAttributeMappers {

    public static int mapTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("tint", id);
    }

    public static int mapDividerPadding(PropertyMapper mapper, int id) {
        return mapper.mapInt("dividerPadding", id);
    }

    public static int mapQueryHint(PropertyMapper mapper, int id) {
        return mapper.mapObject("queryHint", id);
    }

    public static int mapThumbTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("thumbTint", id);
    }

    /**
     * Fixed to the framework's baselineAligned attribute, so only the mapper is needed.
     */
    public static int mapBaselineAligned(PropertyMapper mapper) {
        return mapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapBackgroundTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("backgroundTintMode", id);
    }

    /**
     * names turns a packed flag value into the flag names the inspector shows, so showDividers is
     * reported as named bits rather than a raw int.
     */
    public static int mapShowDividers(PropertyMapper mapper, int id, IntFunction names) {
        return mapper.mapIntFlag("showDividers", id, names);
    }

    /**
     * Passing false stops the system from adding a contrast scrim behind the status bar, leaving
     * the app's own colors visible.
     */
    public static void disableStatusBarContrastEnforced(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * Copies all remaining bytes from the input into the file; an IOException from either stream
     * reaches the caller.
     */
    public static void copyStream(InputStream inputStream, FileOutputStream fileOutputStream) throws IOException {
        FileUtils.copy(inputStream, fileOutputStream);
    }

    public static int mapGravity(PropertyMapper mapper) {
        return mapper.mapGravity("gravity", android.R.attr.gravity);
    }

    public static int mapDrawableTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("drawableTintMode", id);
    }

    public static int mapTrack(PropertyMapper mapper, int id) {
        return mapper.mapObject("track", id);
    }

    public static int mapTrackTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("trackTintMode", id);
    }

    public static int mapSplitTrack(PropertyMapper mapper, int id) {
        return mapper.mapBoolean("splitTrack", id);
    }

    public static int mapWeightSum(PropertyMapper mapper) {
        // Registered as a float because a weight sum can be fractional.
        return mapper.mapFloat("weightSum", android.R.attr.weightSum);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeMaxTextSize", id);
    }

    public static int mapMaxWidth(PropertyMapper mapper) {
        return mapper.mapInt("maxWidth", android.R.attr.maxWidth);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeStepGranularity", id);
    }

    public static int mapTextOff(PropertyMapper mapper) {
        return mapper.mapObject("textOff", android.R.attr.textOff);
    }

    public static int mapButtonTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("buttonTint", id);
    }

    public static int mapThumb(PropertyMapper mapper) {
        return mapper.mapObject("thumb", android.R.attr.thumb);
    }

    public static int mapCheckMarkTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("checkMarkTint", id);
    }
}
