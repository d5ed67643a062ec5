package app.util;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * The per-thread date formats in use, one per pattern, so each pattern's formatter is built once
 * per thread. Guarded by the class lock.
 */
public final class DateFormatCache {
    public static final HashMap<String, ThreadLocal<SimpleDateFormat>> formats = new HashMap<>();

    private DateFormatCache() {
    }
}
