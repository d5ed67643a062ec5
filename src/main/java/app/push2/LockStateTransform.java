/*
 * Handles pushed device messages by a kind chosen at construction. Kind 0 posts a lock state
 * update action with the device and channel ids, the state and the object type. Any other kind
 * parses the message as storage capacity info. If parsing gives a result, it refreshes the cached
 * storage capacity for that device.
 */
package app.push2;

import android.os.Bundle;

import com.lc.device.model.DeviceIdentity;
import com.lc.push.bean.StorageCapacityInfo;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.core.JsonUtil;
import app.device.cache.DeviceCache;
import app.device.callback.DeviceCallback;
import app.protocol.action.ActionEvent;

public final class LockStateTransform implements DeviceCallback {

    public final int kind;

    public LockStateTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public void transform(DeviceIdentity identity, String identifier, Object msg) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects msg to be a map of strings; a missing key puts a null value into
                // the bundle.
                Map<String, String> map = (Map<String, String>) msg;
                Bundle bundle = new Bundle();
                bundle.putString("did", identity.getDeviceId());
                bundle.putString("cid", identity.getChannelId() + "");
                bundle.putString("state", map.get("state"));
                bundle.putString("objectType", map.get("objectType"));
                EventBus.getDefault().post(new ActionEvent("update_lock_state", bundle));
                break;
            default:
                // The map is written to JSON and read back as StorageCapacityInfo; the parsed
                // object only decides whether to refresh, because the refresh takes only the
                // product and device ids.
                StorageCapacityInfo info = (StorageCapacityInfo) JsonUtil.fromJson(JsonUtil.toJson((Map) msg), StorageCapacityInfo.class);
                if (info != null) {
                    String productId = identity.getProductId();
                    String deviceId = identity.getDeviceId();
                    DeviceCache.instance.refreshStorageCapacity(productId, deviceId);
                }
                break;
        }
    }
}
