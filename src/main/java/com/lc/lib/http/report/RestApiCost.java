package com.lc.lib.http.report;

import com.lc.stl.http.IApiCost;

/**
 * The cost of a request whose TLS handshake and total times (ms) are measured: the civil client's
 * (CivilClient) and an MQTT request's (MqttCaller, no handshake: 0); the steps it does not measure
 * are IApiCost.DEFAULT's.
 */
public class RestApiCost implements IApiCost {
    private final long sslCost;
    private final long totalCost;

    public RestApiCost(long sslCost, long totalCost) {
        this.sslCost = sslCost;
        this.totalCost = totalCost;
    }

    @Override
    public int headCost() {
        return DEFAULT.headCost();
    }

    @Override
    public int requestCost() {
        return DEFAULT.requestCost();
    }

    @Override
    public int responseCost() {
        return DEFAULT.responseCost();
    }

    @Override
    public int sslCost() {
        return (int) sslCost;
    }

    @Override
    public int totalCost() {
        return (int) totalCost;
    }

    @Override
    public int connectCost() {
        return DEFAULT.connectCost();
    }
}
