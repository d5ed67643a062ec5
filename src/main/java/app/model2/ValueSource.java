/*
 * Provides a value together with a non-null name and a readiness flag.
 */
package app.model2;

import androidx.annotation.NonNull;

/**
 * 带名字的值来源。
 */
public interface ValueSource {

    @NonNull
    String getName();

    Object getValue();

    boolean isReady();
}
