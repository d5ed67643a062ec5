/*
 * Load progress callbacks: start, finish, and failures reported as integer codes.
 */
package com.tellaza.pad.base;

/**
 * 加载过程的回调
 */
public interface LoadingListener {
    void onErrorCode(int errorCode);
    /**
     * 开始
     */
    void onLoadStart();

    /**
     * 完成
     */
    void onLoadFinish();
}
