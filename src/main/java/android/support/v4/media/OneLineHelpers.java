package android.support.v4.media;

import com.alibaba.android.arouter.launcher.ARouter;

import app.util.Logger;

/**
 * Shared one-line helpers the shrinker pulled out of many classes: route look-up, string joins and
 * "prefix + value" log lines.
 */
public final class OneLineHelpers {

    private OneLineHelpers() {
    }

    /** The provider or page registered under an ARouter path (null when none is). */
    public static Object navigation(String path) {
        return ARouter.getInstance().build(path).navigation();
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    public static String surround(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuildSuffixFirst(StringBuilder builder, String suffix, Object value) {
        return builder.append(value).append(suffix).toString();
    }

    /** Left edge of a box of width 2 * (shadow + corner) that ends at {@code end}. */
    public static float cornerBoxStart(float shadowRadius, float cornerRadius, float factor, float end) {
        return end - (shadowRadius + cornerRadius) * factor;
    }

    public static void logInfo(int value, String message, String tag) {
        Logger.info(tag, message + value);
    }

    public static void logDebug(int value, String message, String tag) {
        Logger.debug(tag, message + value);
    }
}
