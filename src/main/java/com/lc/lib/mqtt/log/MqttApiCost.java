package com.lc.lib.mqtt.log;

import com.lc.stl.http.IApiCost;

/**
 * The cost of a request carried over MQTT: only its total time (ms) is measured; head, TLS and
 * connect are 0, request and response -1.
 */
public class MqttApiCost implements IApiCost {
    private final long total;

    public MqttApiCost(long total) {
        this.total = total;
    }

    @Override
    public int headCost() {
        return 0;
    }

    @Override
    public int requestCost() {
        return -1;
    }

    @Override
    public int responseCost() {
        return -1;
    }

    @Override
    public int sslCost() {
        return 0;
    }

    @Override
    public int totalCost() {
        return (int) total;
    }

    @Override
    public int connectCost() {
        return 0;
    }
}
