/*
 * Plain bean of string fields describing a device context: account, device, channel, product,
 * language, share status and a group-control flag, each read and written through its own getter
 * and setter. When it is serialized with Gson, for instance as the generic extendParam of the link
 * builders in this package, the private field names become the JSON keys.
 */
package com.lc.push.rn;

import com.lc.btl.lf.bean.DataInfo;

public class StartRNExtendParam extends DataInfo {
    /**
     * Fields left null are left out of Gson output by default, so the JSON holds only the values
     * that were set.
     */
    private String account;
    private String channelId;
    private String deviceId;
    /**
     * Stored as a string rather than a boolean, so Gson writes whatever text was set, quoted.
     */
    private String groupControlFlg;
    private String language;
    private String productId;
    private String shareStatus;

    public String getAccount() {
        return this.account;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getGroupControlFlg() {
        return this.groupControlFlg;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getShareStatus() {
        return this.shareStatus;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupControlFlg(String groupControlFlg) {
        this.groupControlFlg = groupControlFlg;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }
}
