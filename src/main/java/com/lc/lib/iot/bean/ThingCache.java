package com.lc.lib.iot.bean;

import java.io.Serializable;

/**
 * A product's thing model as the IoT server sends it (QueryModelInfo) and as it is cached: the
 * model JSON and its md5, by which an unchanged model is recognised.
 */
public class ThingCache implements Serializable {
    public String modelJson;
    public String md5;
}
