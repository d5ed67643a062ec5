package com.lc.lib.dispatch.callback;

/**
 * Result of an asynchronous action: its data on success, a code and message on failure, and its
 * progress on the way (which a callback may ignore).
 */
public interface Callback<T> {

    void onSuccess(T data);

    void onFail(String code, String message);

    default void progress(int progress) {
    }
}
