package com.lc.push.rn;

import com.google.gson.Gson;
import com.lc.btl.lf.bean.DataInfo;

public class StartRNVersionUpdateModule<T> extends DataInfo {
    private boolean debug;
    private T extendParam;
    private String method = "startModule";
    private String module = "common";
    private String moduleKey;
    private String moduleName = "versionUpdate";
    private String productId;
    private String url;
    /**
     * Starts false and is read only through isUnpack.
     */
    private boolean unpack = false;

    public T getExtendParam() {
        return this.extendParam;
    }

    public String getMethod() {
        return this.method;
    }

    public String getModule() {
        return this.module;
    }

    public String getModuleKey() {
        return this.moduleKey;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getUrl() {
        this.url = "lc://" + this.module + "/" + this.method + "?moduleKey=" + this.moduleKey + "&moduleName=" + this.productId + "-" + this.moduleName + "&debug=" + this.debug + "&extendParam=" + new Gson().toJson(this.extendParam);
        return this.url;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isUnpack() {
        return this.unpack;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setExtendParam(T extendParam) {
        this.extendParam = extendParam;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }
}
