/*
 * A single shared transform that ignores every message, for places that need a DeviceCallback but
 * no handling.
 */
package app.push2;

import com.lc.device.model.DeviceIdentity;

import app.device.callback.DeviceCallback;

public final class EmptyEventTransform implements DeviceCallback<Object> {

    public static volatile EmptyEventTransform instance = null;

    /**
     * The lock is taken only while instance is null; the volatile field makes the new instance
     * visible to threads that read it outside the lock.
     */
    public static DeviceCallback<Object> getInstance() {
        if (instance == null) {
            synchronized (EmptyEventTransform.class) {
                if (instance == null) {
                    instance = new EmptyEventTransform();
                }
            }
        }
        return instance;
    }

    @Override
    public void transform(DeviceIdentity identity, String identifier, Object msg) {
    }
}
