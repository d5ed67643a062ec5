/*
 * Mutable description of a dispatch target holding module and method ids, a params query string,
 * an optional url and callback, and ValueSource mergers keyed by name. It implements UriInfo
 * through module() and method(). The factories fill module, method and params. appendParam extends
 * params in query style, and equal tests whether a path contains "module/method".
 */
package com.lc.lib.dispatch.bean;

import android.text.TextUtils;

import app.model2.ValueSource;
import app.sort.SortableEntry;

import java.util.HashMap;
import java.util.Map;

import protocol.UriInfo;

public class UriBean implements UriInfo {

    /**
     * 模块ID
     */
    private String module;

    /**
     * 方法ID
     */
    private String method;

    /**
     * 参数信息
     */
    private String params;

    /**
     * 附加参数处理
     */
    private Map<String, ValueSource> mergers = new HashMap<>();

    private String url;
    private String callback;

    public UriBean() {

    }

    public static UriBean newUriBean(String module, String method, String params) {
        UriBean bean = new UriBean();
        bean.setMethod(method);
        bean.setModule(module);
        bean.setParams(params);
        return bean;
    }

    /**
     * The entry's group becomes the module and its title becomes the method.
     */
    public static UriBean newUriBean(SortableEntry entry, String args) {
        UriBean bean = new UriBean();
        bean.setMethod(entry.title);
        bean.setModule(entry.group);
        bean.setParams(args);
        return bean;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public Map<String, ValueSource> getMergers() {
        return mergers;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    /**
     * A null array is ignored; a merger whose name repeats replaces the earlier one.
     */
    public UriBean addParamMergers(ValueSource... list) {
        if (list != null) {
            for (ValueSource item : list) {
                mergers.put(item.getName(), item);
            }
        }
        return this;
    }

    public UriBean appendParam(String key, Object value) {
        // Appends only when params is already non-empty and key is non-empty; params "a=1" with
        // appendParam("b", 2) becomes "a=1&b=2", and a null value appends "null".
        if (!TextUtils.isEmpty(params) && !TextUtils.isEmpty(key)) {
            String param = "&%s=%s";
            try {
                param = String.format("&%s=%s", key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params = params + param;
        }
        return this;
    }


    @Override
    public String module() {
        return module;
    }

    @Override
    public String method() {
        return method;
    }

    public boolean equal(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        return path.contains(module() + "/" + method());
    }

}
