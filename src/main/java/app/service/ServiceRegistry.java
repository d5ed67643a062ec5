/*
 * Process-wide singleton that maps string keys to DeviceCallback services.
 */
package app.service;

import android.text.TextUtils;

import app.device.callback.DeviceCallback;

import java.util.HashMap;

public final class ServiceRegistry {

    public final HashMap<String, DeviceCallback<?>> services = new HashMap<>();
    /**
     * volatile lets the double-checked getInstance see a fully built instance without locking
     * after the first call.
     */
    public static volatile ServiceRegistry instance;

    /**
     * The first caller to pass the inner null check under the class lock creates the instance, and
     * later calls return it directly.
     */
    public static ServiceRegistry getInstance() {
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    instance = new ServiceRegistry();
                }
            }
        }
        return instance;
    }

    public void register(String key, DeviceCallback<?> service) {
        // A null or empty key, or a null service, is silently ignored. A duplicate key replaces
        // the earlier service.
        if (!TextUtils.isEmpty(key) && service != null) {
            services.put(key, service);
        }
    }
}
