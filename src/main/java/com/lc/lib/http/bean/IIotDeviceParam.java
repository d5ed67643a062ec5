/*
 * Read-only view of the identifiers, credentials and target device that an IoT request for a
 * single device needs.
 */
package com.lc.lib.http.bean;

/**
 *  IOT获取设备参数
 */
public interface IIotDeviceParam {

    /**
     * 获取设备ID
     */
    String getDeviceId();

    /**
     * 获取产品ID如果为外部设备直接填写外部设备UID。
     * 如果为内部设备或子设备，填写产品Id
     */
    String getProductId();

    Object getChannelId();

    AuthInfo getClient();

    TargetDevice getTargetDevice();
}
