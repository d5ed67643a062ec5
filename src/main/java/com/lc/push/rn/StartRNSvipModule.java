package com.lc.push.rn;

import com.lc.btl.lf.bean.DataInfo;

public class StartRNSvipModule extends DataInfo {
    /**
     * Stored and readable, but never written into the link.
     */
    private boolean debug;
    private String method = "startModule";
    private String module = "common";
    private String moduleKey = "lc-super-member-unpack";
    private String moduleName = "svipshop";
    private String url;

    public String getMethod() {
        return this.method;
    }

    public String getModule() {
        return this.module;
    }

    public String getModuleKey() {
        return this.moduleKey;
    }

    public String getUrl() {
        this.url = "lc://" + this.module + "/" + this.method + "?moduleKey=" + this.moduleKey + "&moduleName=" + this.moduleName + "&props={\"from\":\"1\"}";
        return this.url;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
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

    public void setUrl(String url) {
        this.url = url;
    }
}
