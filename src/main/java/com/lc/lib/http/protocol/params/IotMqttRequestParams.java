/*
 * Serializable holder of public fields for one request: a uri, an operation map, and a timeout
 * starting at 10; toString prints them labelled IOTRequestBean.
 */
package com.lc.lib.http.protocol.params;

import java.io.Serializable;
import java.util.HashMap;

public class IotMqttRequestParams implements Serializable {

    public String uri;
    public HashMap<String, Object> operation;
    public int timeout = 10;

    @Override
    public String toString() {
        return "IOTRequestBean{" +
                "uri='" + uri + '\'' +
                ", operation='" + operation + '\'' +
                ", timeout=" + timeout +
                '}';
    }
}
