package com.lc.lib.base.kotlin;

/**
 * This is a single-method contract, and cancel takes and returns nothing.
 */
public interface Cancellable<T> {
    void cancel();
}
