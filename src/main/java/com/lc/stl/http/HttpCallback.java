/*
 * Callback with a single completion hook, onFinish, which takes no result or error argument.
 */
package com.lc.stl.http;

public interface HttpCallback {

    void onFinish();
}
