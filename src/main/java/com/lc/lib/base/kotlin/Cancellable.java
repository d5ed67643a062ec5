package com.lc.lib.base.kotlin;

/**
 * The callback of a presenter's background job: cancel takes and returns nothing; onComplete is
 * told (on the main thread) when the jobs it waited for are done.
 */
public interface Cancellable<T> {
    void cancel();

    void onComplete();
}
