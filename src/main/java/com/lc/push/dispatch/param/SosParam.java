/*
 * Public-field holder for an SOS message's device, channel, ap and alarm ids, content and times,
 * without DeviceIdentity.
 */
package com.lc.push.dispatch.param;

import java.io.Serializable;

public class SosParam implements Serializable {
    public String alarmId;
    public String apid;
    public String cid;
    public String content;
    public String did;
    public String dtime;
    public String pid;
    public String time;

    public SosParam() {
        super();
    }
}
