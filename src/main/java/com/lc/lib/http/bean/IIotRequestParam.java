package com.lc.lib.http.bean;

/**
 * The sending side of an IoT request (IotManager, TaskSubmitter): QoS of its MQTT leg, the tag of
 * its task, timeout (ms, 0: default), the HTTP and MQTT hosts it goes to (null: the account's),
 * whether it is sent encrypted and on a kept-alive connection.
 */
public interface IIotRequestParam {

    int getQos();

    String getTag();

    long getTimeout();

    String getHost();

    String getMqttHost();

    boolean isEncrypt();

    boolean isKeepAlive();

    /** "1": the request controls a group (iot.smart.* APIs). */
    String getGroupControlFlg();
}
