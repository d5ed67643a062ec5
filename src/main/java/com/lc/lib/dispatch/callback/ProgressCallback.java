package com.lc.lib.dispatch.callback;

/**
 * A Callback that also takes the progress reports of an action (ActionResult code 101): the
 * progress and the data that came with it.
 */
public interface ProgressCallback<T> extends Callback<T> {

    void progress(int progress, Object data);
}
