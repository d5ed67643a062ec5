package com.lc.lib.http.bean;

/**
 * Calls a service (by identifier) of a device or channel with its input data.
 */
public interface IIotServiceParam extends IIotDeviceParam, IIotRequestParam {

    String getGroupControlFlg();

    String getService();

    void setService(String service);

    Object getInputData();

    void setInputData(Object inputData);
}
