/*
 * Bundles an event name with two free-form maps, outputData and properties, whose values may be of
 * any type.
 */
package com.lc.push.dispatch.param;

import java.io.Serializable;
import java.util.Map;

public class Content implements Serializable {
    public String event;
    public Map<String, Object> outputData;
    public Map<String, Object> properties;

    public Content() {
        super();
    }
}
