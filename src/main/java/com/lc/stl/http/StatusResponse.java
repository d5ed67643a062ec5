package com.lc.stl.http;

/**
 * A response that carries the HTTP status of its reply.
 */
public interface StatusResponse {

    int statusCode();
}
