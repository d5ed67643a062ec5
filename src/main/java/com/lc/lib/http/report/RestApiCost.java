package com.lc.lib.http.report;

import com.lc.stl.http.IApiCost;

/**
 * The cost of a request sent by the civil client (CivilClient): its TLS handshake and total times
 * in ms; the steps it does not measure are 0 (head, connect) or -1 (request, response).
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
        return (int) sslCost;
    }

    @Override
    public int totalCost() {
        return (int) totalCost;
    }

    @Override
    public int connectCost() {
        return 0;
    }
}
