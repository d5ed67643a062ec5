/*
 * Answers display questions about one channel of one device by reading device properties through
 * DeviceInfoHelper and the device record in DeviceCache. getDisplayOrder and isMainChannel search
 * a list of maps stored as a device property for the entry of this channel, and fall back to
 * channel-based defaults when the property is missing or has no such entry. hasMultiCamera and
 * isMultiCamera read the cached BasicDeviceInfo instead. Only the four constructor values are
 * kept, so each call reads the helper and the cache again.
 */
package app.base;

import com.lc.device.model.BasicDeviceInfo;

import java.util.HashMap;
import java.util.List;

import app.device.cache.DeviceCache;
import device.property.DeviceInfoHelper;
import kotlin.text.StringsKt;

public final class ChannelConfig {
    public final int channel;
    public final String deviceId;
    public final String productKey;
    /**
     * Used only in getDisplayOrder, as the fallback when no display-order entry matches this
     * channel.
     */
    public final boolean useChannelOrder;

    public ChannelConfig(String deviceId, int channel, String productKey, boolean useChannelOrder) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.productKey = productKey;
        this.useChannelOrder = useChannelOrder;
    }

    /**
     * Walks the "cm_chnDisplayOrder" list, and the first entry whose "chn" equals this channel
     * decides the result: its "order", or 0 when "order" is absent. For channel 2 and
     * [{chn:1,order:5},{chn:2}] the result is 0. With no list or no match, useChannelOrder gives
     * 2, otherwise 0.
     */
    public final int getDisplayOrder() {
        DeviceInfoHelper helper = DeviceInfoHelper.INSTANCE;
        Object property = DeviceInfoHelper.getDeviceProperty(this.productKey, this.deviceId, "cm_chnDisplayOrder");
        // A property that is null or not a List is treated as absent; list elements must be
        // HashMaps with Integer values, or the casts throw.
        List list = property instanceof List ? (List)property : null;
        int channel = this.channel;
        if (list != null) {
            for (HashMap map : (Iterable<HashMap>) list) {
                Integer chn = (Integer)map.get("chn");
                if (chn == null || chn.intValue() != channel) continue;
                Integer order = (Integer)map.get("order");
                if (order != null) {
                    return order;
                }
                return 0;
            }
        }
        return this.useChannelOrder ? channel : 0;
    }

    /**
     * Several cameras (views) behind this device's one stream: the cached device's multiView is
     * above 1.
     */
    public final boolean hasMultiCamera() {
        // A device missing from the cache counts as single-camera.
        BasicDeviceInfo device = DeviceCache.instance.getDevice(this.productKey, this.deviceId);
        return device != null && device.getMultiView() > 1;
    }

    /**
     * Uses the "std_videoOrder" list, keyed by "chan". The first matching entry decides: only
     * "main" equal to 1 makes it main, and an absent "main" gives false. Without a list or a
     * match, channel 0 alone is main.
     */
    public final boolean isMainChannel() {
        DeviceInfoHelper helper = DeviceInfoHelper.INSTANCE;
        Object property = DeviceInfoHelper.getDeviceProperty(this.productKey, this.deviceId, "std_videoOrder");
        List list = property instanceof List ? (List)property : null;
        int channel = this.channel;
        if (list != null) {
            for (HashMap map : (Iterable<HashMap>) list) {
                Integer chan = (Integer)map.get("chan");
                if (chan == null || chan.intValue() != channel) continue;
                Integer main = (Integer)map.get("main");
                return main != null && main.intValue() == 1;
            }
        }
        return channel == 0;
    }

    public final boolean isMultiCamera() {
        DeviceInfoHelper helper = DeviceInfoHelper.INSTANCE;
        BasicDeviceInfo info = DeviceCache.instance.getDevice(this.productKey, this.deviceId);
        if (info != null) {
            String deviceRefs = info.getDeviceRefs();
            if (deviceRefs != null) {
                // A case-sensitive substring test on the cached device's deviceRefs text, unlike
                // hasMultiCamera, which counts views.
                return StringsKt.contains(deviceRefs, "cm_multiCamera", false);
            }
        }
        return false;
    }
}
