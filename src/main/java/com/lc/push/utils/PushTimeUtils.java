package com.lc.push.utils;

import android.text.TextUtils;

import app.util.DateUtil;

/**
 * The time of a pushed message in milliseconds, from its "dtime" (or, without one, its "time"):
 * a compact date-time ("20261216T083015") or a number, in seconds when it is small enough.
 */
public final class PushTimeUtils {

    private PushTimeUtils() {
    }

    public static long toMillis(String dtime, String time) {
        String text = TextUtils.isEmpty(dtime) ? time : dtime;
        long value = 0L;
        if (!TextUtils.isEmpty(text)) {
            if (text.contains("T")) {
                value = DateUtil.parseCompactTimeMillis(text);
            } else {
                try {
                    value = Long.parseLong(text);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Values this small are seconds.
        return value <= 2640443618L ? value * 1000 : value;
    }
}
