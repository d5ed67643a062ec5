/*
 * Carries the filter for a device's sub-message list and exposes its ids through DeviceIdentity;
 * getDeviceType turns the presence of an ap id into a ChildType name.
 */
package com.lc.push.dispatch.param;

import android.text.TextUtils;

import com.lc.device.model.DeviceIdentity;
import com.lc.push.message.UniChannelLatestMessageInfo;

import java.io.Serializable;

public class SubMsgListParam implements Serializable, DeviceIdentity {
    public String alarmId;
    public String apType;
    public String apid;
    public String cid;
    public String content;
    public String did;
    public String dtime;
    public String name;
    public String pid;
    public String time;
    public String title;

    public SubMsgListParam() {
        super();
        // cid starts as "", so getChannelId returns -1 until a channel is set.
        this.cid = "";
    }

    @Override
    public String getApId() {
        return this.apid == null ? "" : this.apid;
    }

    @Override
    public int getChannelId() {
        return TextUtils.isEmpty(this.cid) ? -1 : Integer.parseInt(this.cid);
    }

    @Override
    public String getDeviceId() {
        return this.did;
    }

    /**
     * Starts from index 0 when apid is empty and 1 otherwise. It then takes the name of the first
     * of Ap, Bluetooth and BoxChild whose ordinal equals that index, keeping Channel's name if
     * none does.
     */
    public String getDeviceType() {
        int typeIndex;
        UniChannelLatestMessageInfo.ChildType channelType = UniChannelLatestMessageInfo.ChildType.Channel;
        String typeName = channelType.name();
        if(TextUtils.isEmpty(this.apid)) {
            typeIndex = 0;
        }
        else {
            typeIndex = 1;
        }

        UniChannelLatestMessageInfo.ChildType childType = UniChannelLatestMessageInfo.ChildType.Ap;
        if(typeIndex == childType.ordinal()) {
            typeName = childType.name();
        }
        else {
            childType = UniChannelLatestMessageInfo.ChildType.Bluetooth;
            if(typeIndex == childType.ordinal()) {
                typeName = childType.name();
            }
            else {
                childType = UniChannelLatestMessageInfo.ChildType.BoxChild;
                if(typeIndex == childType.ordinal()) {
                    typeName = childType.name();
                }
            }
        }

        // When the index equals Channel's ordinal and neither a channel nor an ap id is set, the
        // result is "" instead of a type name. getChannelId is -1 here for an empty cid, which is
        // the constructor default.
        if(typeIndex == channelType.ordinal() && this.getChannelId() == -1 && TextUtils.isEmpty(this.getApId())) {
            return "";
        }

        return typeName;
    }

    @Override
    public String getProductId() {
        return TextUtils.isEmpty(this.pid) ? "" : this.pid;
    }
}
