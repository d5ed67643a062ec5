/*
 * Six integer timing values for the phases of one request, with a shared DEFAULT instance.
 */
package com.lc.stl.http;

import java.io.Serializable;

/**
 * 记录 请求过程中耗时
 */
public interface IApiCost extends Serializable {

    int headCost();

    int requestCost();

    int responseCost();

    int sslCost();

    int totalCost();

    int connectCost();

    /**
     * Shared fallback instance: head, SSL and connect costs return 0, while request, response and
     * total costs return -1.
     */
    IApiCost DEFAULT = new IApiCost() {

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
            return -1;
        }

        @Override
        public int connectCost() {
            return 0;
        }
    };
}
