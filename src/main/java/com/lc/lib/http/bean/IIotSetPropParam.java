package com.lc.lib.http.bean;

/**
 * Sets properties (identifier to value) of a device or channel; isSyncLocalCache: the local
 * device cache takes the new values too.
 */
public interface IIotSetPropParam extends IIotDeviceParam, IIotRequestParam {

    String getGroupControlFlg();

    Object getProperties();

    void setProperties(Object properties);

    boolean isSyncLocalCache();
}
