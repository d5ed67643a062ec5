package com.lc.lib.http.bean;

/**
 * The data of an IoT reply that carried none (IOTResponseParser): callers then keep no result.
 */
public class EmptyObject {
}
