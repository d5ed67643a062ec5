/*
 * Handles a device refresh push by logging the identifier and value, then asking the home list
 * provider to refresh that device with a DeviceRefreshCallback. That callback ignores the result.
 * The transform is held as a lazily created single instance.
 */
package app.push2;

import android.annotation.SuppressLint;

import com.lc.device.model.DeviceIdentity;

import kotlinx.serialization.AppServices;

import app.device.callback.DeviceCallback;
import app.util.Logger;

public final class DeviceRefreshEventTransform implements DeviceCallback<Object> {

    public static volatile DeviceRefreshEventTransform instance = null;

    /**
     * Uses the same double-checked locking on the volatile field as the other shared transforms.
     */
    public static DeviceCallback<Object> getInstance() {
        if (instance == null) {
            synchronized (DeviceRefreshEventTransform.class) {
                if (instance == null) {
                    instance = new DeviceRefreshEventTransform();
                }
            }
        }
        return instance;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void transform(DeviceIdentity identity, String identifier, Object msg) {
        Logger.trace(new StringBuilder("PushMsg - DeviceRefreshEventTransform - identifier: ")
                .append(identifier).append(" value: ").append(msg != null ? msg.toString() : "null")
                .toString());
        // Each push submits a new refresh with a fresh callback; the pushed value is only logged
        // and is not passed on.
        AppServices.requireHomeListProvider().requestDownload(identity.getProductId(), identity.getDeviceId(), new DeviceRefreshCallback());
    }
}
