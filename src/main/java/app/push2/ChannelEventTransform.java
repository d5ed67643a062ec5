/*
 * A lazily created single instance of a transform whose transform method reads the identifier and
 * identity but posts, stores and returns nothing.
 */
package app.push2;

import android.text.TextUtils;

import com.lc.device.model.DeviceIdentity;

import app.device.callback.DeviceCallback;

public final class ChannelEventTransform implements DeviceCallback<Object> {

    public static volatile ChannelEventTransform instance = null;

    /**
     * Double-checked locking: the lock is taken only while instance is null, and the volatile
     * field makes the new instance visible to threads that skip the lock.
     */
    public static DeviceCallback<Object> getInstance() {
        if (instance == null) {
            synchronized (ChannelEventTransform.class) {
                if (instance == null) {
                    instance = new ChannelEventTransform();
                }
            }
        }
        return instance;
    }

    @Override
    public void transform(DeviceIdentity identity, String identifier, Object msg) {
        identifier.replaceAll("e_", "");
        if (identity.getChannelId() < 0 && TextUtils.isEmpty(identity.getApId())) {
            identity.getDeviceId();
        }
    }
}
