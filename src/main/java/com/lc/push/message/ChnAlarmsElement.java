/*
 * Describes one channel alarm entry: its type as both a string and an int, its title and time,
 * picture and thumbnail URLs, detection data and skip target.
 */
package com.lc.push.message;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class ChnAlarmsElement extends DataInfo {
    public int unread;
    public String name;
    public String channelId;
    public String type;
    public int typeInt;
    public String remark;
    public String subType;
    public String labelType;
    public String objectType;
    public String title;
    public String time;
    public String thumbUrl;
    public List<String> picUrl;
    public long alarmId;
    public String alarmIdStr;
    public List<Object> detect;
    public String lrecordStopTime;
    public String token;
    public int ref;
    public String skipUrl;
    public SkipElement skip;
    public String message;
    public List<String> smartDetectList;
    public boolean hasCalreRio;
    public boolean hasLinkage;

    /**
     * Has no members; in this file it only serves as the type of skip.
     */
    public static final class SkipElement {
    }

    /**
     * Every list field and skip start non-null, and both flags start false, so a new entry can be
     * read or added to without null checks.
     */
    public ChnAlarmsElement() {
        SkipElement skipElement = new SkipElement();
        this.picUrl = new ArrayList<>();
        this.detect = new ArrayList<>();
        this.skip = skipElement;
        this.smartDetectList = new ArrayList();
        this.hasCalreRio = false;
        this.hasLinkage = false;
    }
}
