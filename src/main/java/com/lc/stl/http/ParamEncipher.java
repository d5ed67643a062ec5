package com.lc.stl.http;

/**
 * Encrypts an API's parameters before they are sent (ApiDefinition.getParamEncipher; none of the
 * project's APIs has one).
 */
public interface ParamEncipher {
}
