/*
 * Serializable reply with a time value and the server's local time.
 */
package com.tellaza.pad.iot.response;

import java.io.Serializable;

public class IOTEnableStartResponse implements Serializable {

    public int	time;
    public String clientLocalTime;  //客户端请求地址时的服务器本地时间
}
