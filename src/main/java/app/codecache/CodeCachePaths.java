/*
 * Builds once, at class load, a relative path from "code_cache", the platform file separator and
 * "secondary-dexes", joined through TransitionInterpolator.appendTwo.
 */
package app.codecache;


import java.io.File;
import android.mobilecommon.jjevent.bean.TransitionInterpolator;

public final class CodeCachePaths {

    public static final String secondaryDexDir;

    static {
        StringBuilder builder = new StringBuilder("code_cache");
        secondaryDexDir = TransitionInterpolator.appendTwo(File.separator, "secondary-dexes", builder);
    }
}
