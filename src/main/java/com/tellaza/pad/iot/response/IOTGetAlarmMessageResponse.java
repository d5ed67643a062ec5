/*
 * Serializable shape of an alarm-message reply: a name and a list of IOTMessageInfo entries. Each
 * entry can nest DetectInfo results, a SkipInfo target, and lists of picture URLs and
 * smart-detection labels.
 */
package com.tellaza.pad.iot.response;

import java.io.Serializable;
import java.util.List;

public class IOTGetAlarmMessageResponse implements Serializable {
    public String name;
    public List<IOTMessageInfo> alarms;
    public static class DetectInfo implements Serializable {
        public String result;
        public int type;
    }

    public static class SkipInfo implements Serializable {
        public List<String> action;
        public String view;
    }

    /**
     * Unlike DetectInfo and SkipInfo, this is a non-static inner class, so each instance keeps a
     * reference to an enclosing response and direct construction needs outer.new IOTMessageInfo().
     */
    public class IOTMessageInfo implements Serializable{
        public String alarmIdStr;
        public boolean hasMute;
        public boolean isVeriFace;
        public long alarmId;	//用于区别同一个时间内的不同告警消息
        public boolean hasLinkage;
        public String objectType;
        public String subType;
        public String labelType;
        public String type;
        public String message;
        public String time;
        public String remark;
        public String lrecordStopTime;
        public String channelId;
        public int typeInt;
        public String title;
        public String token;    //用来区分推送的告警是否需要去拉取侦测数据
        public List<String> picUrl;
        public String thumbUrl;
        public List<DetectInfo> detect;
        public String skipUrl;
        public SkipInfo skip;
        public List<String> smartDetectList;
        public String refId; //关联某个对象的id

    }


}
