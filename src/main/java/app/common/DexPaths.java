/*
 * Holds one relative path constant, built once at class load from the code_cache and
 * secondary-dexes names and the platform file separator.
 */
package app.common;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import java.io.File;

public final class DexPaths {
    public static final String secondaryDexPath = TransitionInterpolator.concat(File.separator, "secondary-dexes",
            new StringBuilder("code_cache"));
}
