/*
 * Plain serializable holder for a message detail's ids, type, name, content, remark and times, all
 * as public strings with no methods beyond the constructor.
 */
package com.lc.push.dispatch.param;

import java.io.Serializable;

public class MsgWebDetailParam implements Serializable {
    public String alarmId;
    public String apid;
    public String cid;
    public String content;
    public String did;
    public String dtime;
    public String msgType;
    public String name;
    public String pid;
    public String remark;
    public String time;

    public MsgWebDetailParam() {
        super();
    }
}
