package app.codecache;

import android.mobilecommon.jjevent.bean.StringBuilderUtils;

import java.io.File;

public final class CodeCachePaths {

    public static final String secondaryDexDir;

    static {
        StringBuilder builder = new StringBuilder("code_cache");
        secondaryDexDir = StringBuilderUtils.appendAll(File.separator, "secondary-dexes", builder);
    }
}
