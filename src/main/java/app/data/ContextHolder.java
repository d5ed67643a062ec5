package app.data;

import android.content.Context;

/**
 * Holds the application context for a lazily made value of type T (ObjectFactory's kind 1).
 */
public final class ContextHolder<T> {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
