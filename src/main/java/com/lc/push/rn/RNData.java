package com.lc.push.rn;

import com.google.gson.Gson;
import com.lc.btl.lf.bean.DataInfo;

public class RNData<T> extends DataInfo {
    private boolean debug;
    private T extendParam;
    private String method;
    private String module;
    private String moduleKey;
    private String moduleName;
    /**
     * Holds only the last result of getUrl; no setter writes it.
     */
    private String url;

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

    public String getUrl() {
        this.url = "imou://" + this.module + "/" + this.method + "?moduleKey=" + this.moduleKey + "&moduleName=" + this.moduleName + "&debug=" + this.debug + "&extendParam=" + new Gson().toJson(this.extendParam);
        return this.url;
    }

    public boolean isDebug() {
        return this.debug;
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
}
