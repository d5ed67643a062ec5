/*
 * Process-wide singleton built in the static initializer that exposes a mutable HashMap cache.
 */
package app.home.dispatch;

import android.util.SparseArray;

import java.util.HashMap;

public final class ConfigHolder {
    /** 单例 */
    public static final ConfigHolder INSTANCE;

    /**
     * Public and non-final, so callers may replace the map as well as mutate it.
     */
    public HashMap cache;

    static {
        ConfigHolder holder = new ConfigHolder();
        holder.cache = new HashMap();
        new SparseArray();
        INSTANCE = holder;
    }
}
