/*
 * Immutable bundle of a dispatch call's target UriInfo, its tracking info and its typed
 * parameters. All three are set once in the constructor and exposed through getters, and null
 * values are kept as given.
 */
package com.lc.lib.dispatch.bean;

import protocol.UriInfo;

/**
 * 调用方法参数对象
 */
public class ParamsWrapper<T> {
    /**
     * 埋点信息
     */
    private final Object buriedInfo;

    /**
     * 方法参数
     */
    private final T params;

    /**
     * 调用路径
     */
    private final UriInfo url;

    public ParamsWrapper(UriInfo url, Object buriedInfo, T params) {
        this.buriedInfo = buriedInfo;
        this.params = params;
        this.url = url;
    }

    public Object getBuriedInfo() {
        return buriedInfo;
    }

    public T getParams() {
        return params;
    }

    public UriInfo getUrl() {
        return url;
    }
}
