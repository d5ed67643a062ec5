/*
 * Stores a pushed power status as a channel property. A message is dropped if its identifier is
 * not a known property for the device. An integer value other than 1 or 2 becomes 0. The value is
 * saved under key 85900 for the device's channel.
 */
package app.push2;

import java.util.HashMap;

import com.lc.device.model.DeviceIdentity;

import app.device.callback.DeviceCallback;
import app.iot.ThingModelRegistry;
import app.util.Logger;
import device.property.DeviceInfoHelper;

public final class PowerStatusEventTransform implements DeviceCallback<Object> {

    public static volatile PowerStatusEventTransform instance = null;

    @Override
    public void transform(DeviceIdentity identity, String identifier, Object msg) {
        Logger.trace(new StringBuilder("PushMsg - PowerStatusEventTransform - identifier: ")
                .append(identifier).append(" value: ").append(msg != null ? msg.toString() : "null")
                .toString());
        // This lookup by product, device and identifier gates the whole update; when it finds
        // nothing, no property is written.
        if (ThingModelRegistry.getInstance().findProperty(identity.getProductId(), identity.getDeviceId(), identifier) == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Values that are not Integers, including null, are stored unchanged; e.g. 2 stays 2,
        // while 5 becomes 0.
        if (msg instanceof Integer) {
            int value = (int) msg;
            // only 1 and 2 are kept, anything else is reported as 0
            if (value != 1 && value != 2) {
                msg = 0;
            }
        }
        map.put("85900", msg);
        // The channel id is passed as text, e.g. channel 1 becomes "1".
        DeviceInfoHelper.putChannelProperties(identity.getProductId(), identity.getDeviceId(), identity.getChannelId() + "", map);
    }
}
