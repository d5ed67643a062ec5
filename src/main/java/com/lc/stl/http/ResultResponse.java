/*
 * Typed call result with a success flag, code, text fields and a nullable data payload.
 */
package com.lc.stl.http;

import androidx.annotation.Nullable;

public interface ResultResponse<T> extends RequestMeta {

    boolean isSuccess();

    int code();

    String errorReminder();

    @Nullable
    T data();

    String message();

    String desc();
}
