/*
 * Gives each thread its own SimpleDateFormat for a fixed pattern and locale, since one
 * SimpleDateFormat must not be shared between threads.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatThreadLocal extends ThreadLocal {
    public final Locale locale;
    public final String pattern;

    public DateFormatThreadLocal(Locale locale, String pattern) {
        this.locale = locale;
        this.pattern = pattern;
    }

    @Override
    public final Object initialValue() {
        String pattern = this.pattern;
        Locale locale = this.locale;
        try {
            if (locale == null) {
                return new SimpleDateFormat(pattern, Locale.getDefault());
            } else {
                return new SimpleDateFormat(pattern, locale);
            }

        } catch (Exception e) {
            // An invalid pattern is logged and get() then returns null for this thread.
            Logger.trace(e.getMessage());
        }
        return null;
    }
}
