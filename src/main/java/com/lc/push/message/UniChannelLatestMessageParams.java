/*
 * Carries the product id, device id and the channel and AP id lists as the parameters for a full
 * fetch of latest messages. It exposes them through the BaseDeviceLite getters it overrides.
 */
package com.lc.push.message;

import com.lc.push.device.BaseDeviceLite;

import java.util.ArrayList;
import java.util.List;

/**
 * 全量获取的参数
 *
 */
public class UniChannelLatestMessageParams extends BaseDeviceLite {

    String productId;
    String deviceId;
    /**
     * Both lists start empty, so the getters return a list until a setter replaces it, possibly
     * with null.
     */
    List<String> channelIds = new ArrayList<>();
    List<String> apIds = new ArrayList<>();

    @Override
    public List<String> getApIdList() {
        return apIds;
    }

    @Override
    public List<String> getChannelIdList() {
        return channelIds;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    public void setApIds(List<String> apIds) {
        this.apIds = apIds;
    }

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
