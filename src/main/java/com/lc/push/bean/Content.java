package com.lc.push.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * The content of a pushed device event: which event (its thing-model ref), and the properties or
 * output data it carries.
 */
public class Content implements Serializable {
    public String event;
    public Map<String, Object> properties;
    public Map<String, Object> outputData;

    /**
     * Private constructor, so code outside this class cannot create instances with new.
     */
    private Content() {
    }
}
