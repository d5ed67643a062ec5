/*
 * Tagged wrapper over android.util.Log whose output is gated by one shared ToggleFlags. visible
 * gates debug, selected gates error and both throwable methods, and enabled gates info. Every
 * message goes through the shared CommonUtils formatSafely before logging. Loggers come from
 * forTag, which also applies the optional static tagPrefix.
 */
package logging;

import app.cloud.pwd.CommonUtils;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;
import android.util.Log;

import app.flags.ToggleFlags;

public final class Logger {
    public final static ToggleFlags settings = new ToggleFlags();
    public String tag ;
    public CommonUtils logFormatter;
    public static String tagPrefix = null;
    public ToggleFlags config;

    static {
        settings.visible = true;
        settings.selected = true;
        settings.enabled = true;
        settings.checked = true;
    }

    public final static CommonUtils formatter = new CommonUtils();


    public static Logger forTag(String tag) {
        Logger logger = new Logger();
        logger.tag = "";
        logger.logFormatter = formatter;
        // tagPrefix is read only here, so setting it later leaves the tags of existing loggers
        // unchanged.
        if(tagPrefix!=null) {
            StringBuilder builder = new StringBuilder();
            tag = TransitionInterpolator.appendTwo(tagPrefix, tag, builder);
        }
        logger.tag = tag;
        // Every logger shares this one settings object, so changing a flag changes it for all of
        // them.
        logger.config = settings;
        return logger;
    }

    public final void debug(String format, Object... arguments) {
        if(this.config.visible) {
            String message = logFormatter.formatSafely(format, arguments);
            Log.d(tag, message);
        }
    }

    public final void error(String format, Object... arguments) {
        if(this.config.selected) {
            String message = logFormatter.formatSafely(format, arguments);
            Log.e(tag, message);
        }
    }

    public final void logThrowable(Throwable cause) {
        if(this.config.selected) {
            Log.e(tag, logFormatter.formatSafely(cause.getMessage()), cause);
        }
    }


    public final void logThrowableWithMessage(Throwable cause, String message,
                                    Object... arguments) {
        if(this.config.selected) {
            Log.e(tag, logFormatter.formatSafely(message, arguments), cause);
        }
    }

    public final void info(String msg, Object... arguments) {
        if(this.config.enabled){
            String message = logFormatter.formatSafely(msg, arguments);
            Log.i(tag, message);
       }
    }
}
