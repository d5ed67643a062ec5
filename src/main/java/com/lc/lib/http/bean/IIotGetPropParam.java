package com.lc.lib.http.bean;

import java.util.List;

/**
 * Reads properties (by identifier) of a device or channel.
 */
public interface IIotGetPropParam extends IIotDeviceParam, IIotRequestParam {

    String getGroupControlFlg();

    List<String> getProperties();

    void setProperties(List<String> properties);
}
