/*
 * Looks up debug-tool services by route path and manages one shake helper per activity. The lazily
 * created singleton resolves four services when it is built. startShakeHelper checks once whether
 * the app is debuggable, then reuses or creates a weakly held helper keyed by the activity's hash
 * code and starts it. stopShakeHelper stops that helper and drops its entry.
 */
package app.debugtool;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import debugtool.service.ConfigService;
import debugtool.service.ImageDecodeService;
import debugtool.service.InitService;
import debugtool.service.ShakeHelper;
import debugtool.service.ShakeHelperProvider;
import httplog.NetworkListener;

public final class DebugToolManager {

    public static final String HTTP_LOG_SERVICE = "/debugTool/httpLog";
    public static final String INIT_SERVICE = "/debugTool/init";
    public static final String CONFIG_SERVICE = "/debugTool/config";
    public static final String SHAKE_HELPER_SERVICE = "/debugTool/shakeHelper";
    public static final String IMAGE_DECODE_SERVICE = "/business/image/decode";

    /**
     * Keyed by Activity.hashCode(); values are weak, so a helper can be collected while its key
     * stays in the map.
     */
    public final HashMap<Integer, Reference<ShakeHelper>> shakeHelpers = new HashMap<>();
    public final NetworkListener httpLogService;
    public final InitService initService;
    public final ConfigService configService;
    public final ImageDecodeService imageDecodeService;
    /**
     * Set on the first start call and kept for the process; null means not checked yet.
     */
    public static Boolean debuggable;

    public static volatile DebugToolManager instance;

    public static DebugToolManager getInstance() {
        // Double-checked locking; the volatile field makes the finished instance visible to other
        // threads.
        if (instance == null) {
            synchronized (DebugToolManager.class) {
                if (instance == null) {
                    instance = new DebugToolManager();
                }
            }
        }
        return instance;
    }

    public DebugToolManager() {

        this.httpLogService = (NetworkListener) android.support.v4.media.OneLineHelpers.navigation(HTTP_LOG_SERVICE);

        this.initService = (InitService) android.support.v4.media.OneLineHelpers.navigation(INIT_SERVICE);

        this.configService = (ConfigService) android.support.v4.media.OneLineHelpers.navigation(CONFIG_SERVICE);

        this.imageDecodeService = (ImageDecodeService) android.support.v4.media.OneLineHelpers.navigation(IMAGE_DECODE_SERVICE);
    }

    public void startShakeHelper(Activity activity) {
        // 仅限 debug 包 启用
        if (debuggable == null) {
            try {
                // For flags 0x6, 6 & 2 = 2, which is nonzero, so the result is true; for flags 0x4
                // the AND gives 0, so false.
                debuggable = (0 != (activity.getApplicationInfo().flags & 2)); // ApplicationInfo.FLAG_DEBUGGABLE
            } catch (Exception e) {
                e.printStackTrace();
                debuggable = false;
            }
        }
        if (debuggable) {
            // If the stored helper was collected this gives null and nothing starts; the stale
            // entry is not replaced.
            Reference<ShakeHelper> reference = shakeHelpers.get(activity.hashCode());
            ShakeHelper shakeHelper = null;
            if (reference != null) {
                shakeHelper = reference.get();
            } else {
                ShakeHelperProvider provider = (ShakeHelperProvider) android.support.v4.media.OneLineHelpers.navigation(SHAKE_HELPER_SERVICE);
                if (provider != null) {
                    shakeHelper = provider.createShakeHelper();
                }
                // The entry is stored even when no helper was created, so later calls for this
                // activity skip the provider lookup.
                shakeHelpers.put(activity.hashCode(), new WeakReference<>(shakeHelper));
            }
            if (shakeHelper != null) {
                shakeHelper.start();
            }
        }
    }

    public void stopShakeHelper(Activity activity) {
        Reference<ShakeHelper> reference = shakeHelpers.get(activity.hashCode());
        if (reference != null) {
            ShakeHelper shakeHelper = reference.get();
            if (shakeHelper != null) {
                shakeHelper.stop();
                // The entry is removed only while the helper is still alive; a collected helper
                // leaves its entry in place.
                shakeHelpers.remove(activity.hashCode());
            }
        }
    }
}
