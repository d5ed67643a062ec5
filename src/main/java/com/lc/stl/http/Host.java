package com.lc.stl.http;

/**
 * The server an API is sent to: "host:port", or a URL prefix; null or empty when not set.
 */
public interface Host {

    String getHost();
}
