/*
 * Callbacks a view implements to toggle loading and show progress.
 */
package com.lc.lib.base.kotlin;

public interface LoadView {
    void hideLoading();

    void showLoading();

    void showProgress(int progress);
}
