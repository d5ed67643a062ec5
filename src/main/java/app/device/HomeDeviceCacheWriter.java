/*
 * Writes the default group's list of shown devices from the in-memory cache into a string cache as
 * JSON, as a WeakRequestPresenter request tied to a message handler. doRequest writes the list
 * under a key built from the user and the group. When that group id is -1, it also writes a map
 * from joined product/device keys to full device records taken from the device store.
 */
package app.device;

import app.home.util.HomeDeviceUtils;
import app.message2.BaseMessageHandler;

import com.google.gson.Gson;
import com.lc.lib.base.WeakRequestPresenter;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.entity.ShowedHomeDeviceInfo;
import com.lc.lib.model.HomeListService;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeDeviceCacheWriter extends WeakRequestPresenter {
    @Override // com.lc.lib.base.WeakRequestPresenter
    public final void doRequest() {
        HomeListService service = HomeDeviceCacheManager.deviceInfoStore;
        long defaultGroupId = HomeDeviceCacheManager.getDefaultGroupId();
        Map map = (AbstractMap) HomeDeviceCacheManager.showedDeviceCache.values;
        // A missing cache map or a missing entry for the group leaves list null, and then neither
        // cache entry is written.
        List list = map != null ? (List) map.get(defaultGroupId) : null;
        if (list != null) {
            String json = new Gson().toJson(list);
            // The key is the literal prefix, the user id, "$" and the group id. For user "u1" and
            // group 5 it is "showedCaheu1$5".
            StringBuilder sb = new StringBuilder("showedCahe");
            sb.append(kotlinx.serialization.AppServices.requireAccountProvider().getUserId());
            sb.append("$");
            sb.append(defaultGroupId);
            HomeDeviceCacheManager.cacheStore.putString(sb.toString(), json);
        }
        // The second cache is built only when the default group id is -1. Any other group stops
        // after the list write.
        if (defaultGroupId != -1 || list == null) {
            return;
        }
        // LinkedHashMap keeps the list's order in the JSON. A repeated product/device pair
        // overwrites the earlier value but keeps its first position.
        LinkedHashMap deviceMap = new LinkedHashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ShowedHomeDeviceInfo showedHomeDeviceInfo = (ShowedHomeDeviceInfo) it.next();
            String productId = showedHomeDeviceInfo.getProductId();
            String deviceId = showedHomeDeviceInfo.getDeviceId();
            HomeDeviceInfo deviceInfo = HomeDeviceCacheManager.deviceStore.getDevice(productId, deviceId);
            String deviceKey = HomeDeviceUtils.joinTwoKeys(showedHomeDeviceInfo.getProductId(), showedHomeDeviceInfo.getDeviceId());
            // Devices with no full record in the device store are left out rather than stored as
            // null.
            if (deviceInfo != null) {
                deviceMap.put(deviceKey, deviceInfo);
            }
        }
        String key = android.mobilecommon.jjevent.bean.ConcatHelpers.withPrefix(kotlinx.serialization.AppServices.requireAccountProvider().getUserId(), "homeCahe");
        String deviceMapJson = new Gson().toJson(deviceMap);
        HomeDeviceCacheManager.cacheStore.putString(key, deviceMapJson);
    }

    public HomeDeviceCacheWriter(BaseMessageHandler handler) {
        super(handler);
    }
}
