/*
 * Generic outcome callback: onSuccess gets the value, onError gets the exception.
 */
package com.tellaza.pad.base;

/**
 * 结果回调接口
 */
public interface ResultCallback<T> {
    void onSuccess(T t);
    void onError(Exception e);
}
