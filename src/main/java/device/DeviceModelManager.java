/*
 * Hands out model load tasks per product and keeps one LoadState per product id plus gray flag.
 * getModelLoadTask maps an empty product id to "pid_pass" and reads the device's gray flag from
 * DeviceCache. It returns a standard loader for "pid_pass", a ThingModelTask for any other
 * product, or NOTHING_TO_LOAD once the state is marked loaded. Tasks for the same key share that
 * state's lock.
 */
package device;

import android.text.TextUtils;

import app.device.cache.DeviceCache;
import app.nav.WebNavigator;
import com.lc.btl.lf.http.ApiRequest;
import com.lc.device.model.BasicDeviceInfo;

import app.model.LoadState;
import app.model.ModelLoadTask;
import app.model.StandardModelLoader;
import app.model.ThingModelTask;

import java.util.concurrent.ConcurrentHashMap;

public final class DeviceModelManager {

    public static volatile DeviceModelManager INSTANCE;

    /**
     * Keyed by product id concatenated with gray flag: product "p1" with flag "" gives key "p1",
     * and with flag "g" gives "p1g".
     */
    public final ConcurrentHashMap sessionMap = new ConcurrentHashMap();

    public String defaultModelUrl = "assets://default_model.json";

    public String defaultPlatformUrl = "assets://default_platform.json";

    public ApiRequest httpClient;

    public WebNavigator deviceInfoSource;

    public static DeviceModelManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DeviceModelManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceModelManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns an empty string when the product id is empty or "pid_pass", when deviceInfoSource is
     * unset, or when the cached device or its flag is missing. Otherwise it returns the cached
     * device's flag.
     */
    public final String getGrayFlag(String productId, String deviceName) {
        String grayFlag = "";
        if (!TextUtils.isEmpty(productId) && !TextUtils.equals(productId, "pid_pass")) {
            if (deviceInfoSource != null) {
                BasicDeviceInfo mDevice = DeviceCache.instance.getDevice(productId, deviceName);
                if (mDevice != null) {
                    String grayMode = mDevice.getGrayFlag();
                    if (grayMode != null) {
                        grayFlag = grayMode;
                    }
                }
            }
        }
        return grayFlag;
    }

    /**
     * Synchronized so the check-then-put on sessionMap creates only one LoadState per key under
     * concurrent calls.
     */
    public final synchronized ModelLoadTask getModelLoadTask(String productId, String deviceName) {
        if (TextUtils.isEmpty(productId)) {
            productId = "pid_pass";
        }

        // For "pid_pass" the flag is always empty, so that product's key is "pid_pass" alone.
        String grayFlag = getGrayFlag(productId, deviceName);
        LoadState loadState = (LoadState) sessionMap.get(productId + grayFlag);
        if (loadState == null) {
            loadState = new LoadState();
            sessionMap.put(productId + grayFlag, loadState);
        }

        // Until loaded becomes true, each call returns a new task, but every task for the same key
        // receives the same loadState.lock.
        if (!loadState.loaded) {
            if ("pid_pass".equals(productId)) {
                return new StandardModelLoader(loadState.lock);
            } else {
                return new ThingModelTask(productId, grayFlag, loadState.lock);
            }
        }
        // Already loaded: the shared ModelLoadTask.NOTHING_TO_LOAD is returned instead of a loader.
        return ModelLoadTask.NOTHING_TO_LOAD;
    }
}
