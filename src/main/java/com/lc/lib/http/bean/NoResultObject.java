package com.lc.lib.http.bean;

/**
 * The data of an IoT service reply whose service declares no output (IOTResponseParser).
 */
public class NoResultObject {
}
