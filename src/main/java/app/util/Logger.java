/*
 * Writes debug, info and error messages to the Android log while the static enabled flag is set,
 * first logging the caller's file and line, then the message, each split into chunks so no single
 * log call exceeds the length limit. trace and logCache are shorthands that route through debug
 * with fixed tags.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

public final class Logger {
    /**
     * Clearing this silences debug, info, error and the helpers that route through debug.
     */
    public static boolean enabled = true;

    public static void debug(String tag, String msg) {
        if (enabled) {
            try {
                // An empty or null tag is replaced by a fixed default tag.
                tag = TextUtils.isEmpty(tag) ? "LorreNo" : tag;
                StackTraceElement callerLoc = getCallerElement();
                String location = null;
                if (null != callerLoc) {
                    location = "(" + callerLoc.getFileName() + ":" + callerLoc.getLineNumber() + ")";
                    // Chunk length is 2001 minus the tag length; a 6-character tag gives
                    // 1995-character chunks.
                    int maxLogSize = 2001 - tag.length();
                    while (location.length() > maxLogSize) {
                        String tmp = location.substring(0, maxLogSize);
                        location = location.substring(maxLogSize);
                        Log.d(tag, tmp);
                    }
                    Log.d(tag, location);
                }

                int maxLogSize = 2001 - tag.length();
                // With 1995-character chunks, a 4000-character message prints as 1995, 1995 and 10
                // characters.
                while (msg.length() > maxLogSize) {
                    String tmp = msg.substring(0, maxLogSize);
                    msg = msg.substring(maxLogSize);
                    Log.d(tag, tmp);
                }
                Log.d(tag, msg);
            } catch (Exception e) {
                // Any failure, such as a null msg, is printed instead of thrown to the caller.
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as debug, at error level.
     */
    public static void error(String tag, String msg) {
        if (enabled) {
            try {
                tag = TextUtils.isEmpty(tag) ? "LorreNo" : tag;
                int maxLogSize;
                StackTraceElement callerLoc = getCallerElement();
                String location = null;
                if (null != callerLoc) {
                    location = "(" + callerLoc.getFileName() + ":" + callerLoc.getLineNumber() + ")";
                    maxLogSize = 2001 - tag.length();
                    while (location.length() > maxLogSize) {
                        String tmp = location.substring(0, maxLogSize);
                        location = location.substring(maxLogSize);
                        Log.e(tag, tmp);
                    }
                    Log.e(tag, location);
                }
                maxLogSize = 2001 - tag.length();
                while (msg.length() > maxLogSize) {
                    String tmp = msg.substring(0, maxLogSize);
                    msg = msg.substring(maxLogSize);
                    Log.e(tag, tmp);
                }
                Log.e(tag, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static StackTraceElement getCallerElement() {
        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        if (null == traceElements) {
            return null;
        }

        boolean last = false;
        // Frames run from innermost outward, so the first frame after the run of Logger frames is
        // Logger's caller; for getStackTrace, getCallerElement, debug, trace, Caller.run it
        // returns Caller.run.
        for (StackTraceElement e : traceElements) {
            boolean sameClass = e.getClassName().equals(Logger.class.getName());
            if (last && !sameClass) {
                return e;
            }
            last = sameClass;
        }
        // Null when no frame follows the Logger frames; the location line is then skipped.
        return null;
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            try {
                tag = TextUtils.isEmpty(tag) ? "LorreNo" : tag;

                StackTraceElement callerLoc = getCallerElement();
                String location = null;
                if (null != callerLoc) {
                    location = "(" + callerLoc.getFileName() + ":" + callerLoc.getLineNumber() + ")";
                    int maxLogSize = 2001 - tag.length();
                    while (location.length() > maxLogSize) {
                        String tmp = location.substring(0, maxLogSize);
                        location = location.substring(maxLogSize);
                        Log.i(tag, tmp);
                    }
                    Log.i(tag, location);
                }

                int maxLogSize = 2001 - tag.length();
                while (msg.length() > maxLogSize) {
                    String tmp = msg.substring(0, maxLogSize);
                    msg = msg.substring(maxLogSize);
                    Log.i(tag, tmp);
                }
                Log.i(tag, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Tag is fixed
     * @param msg 预打印变量
     */
    public static void trace(@NonNull String msg) {
        // Routes through debug with a fixed tag; the reported location is trace's caller because
        // trace is itself a Logger frame.
        debug("#259389#", msg);
    }

    public static void logCache(Object... msg) {
        // No arguments logs nothing.
        if (msg.length == 0) {
            return;
        }
        StringBuffer buf = new StringBuffer();
        int size = msg.length;
        for (int i = 0; i < size; i++) {
            // Each argument goes through string concatenation, so ("a", 1, null) logs a_1_null.
            buf.append(msg[i] + "");
            if (i != size - 1) {
                buf.append("_");
            }
        }
        debug("cacheLog", buf.toString());
    }
}
