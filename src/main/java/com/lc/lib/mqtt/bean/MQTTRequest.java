package com.lc.lib.mqtt.bean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An API request carried over MQTT: published as JSON {"seq":N,"api":NAME,"params":{...}} on
 * "iot_request"; the reply on "iot_response" carries the same seq (MQTTResponse).
 */
public class MQTTRequest {
    private static final AtomicInteger SEQ = new AtomicInteger(1);

    public final int seq;
    private String api;
    private Map<String, Object> params;

    public MQTTRequest(Map<String, Object> params) {
        this.seq = SEQ.getAndIncrement();
        this.params = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
