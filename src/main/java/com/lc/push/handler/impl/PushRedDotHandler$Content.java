package com.lc.push.handler.impl;

import java.io.Serializable;
import java.util.Map;

class PushRedDotHandler$Content implements Serializable {
    public String event;
    public Map<String, Object> properties;
    public Map<String, Object> outputData;

    /**
     * Private constructor, so code outside this class cannot create instances with new.
     */
    private PushRedDotHandler$Content() {
    }
}
