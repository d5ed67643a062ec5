/*
 * Common base of request, response and result types: a type code plus timings.
 */
package com.lc.stl.http;

public interface RequestMeta {

    int requestType();

    IApiCost apiCost();
}
