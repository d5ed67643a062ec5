/*
 * Push action that turns a modify-property param into a PropertiesEvent holding the product,
 * device and channel ids and the parsed property map. It hands the event to the PropertyDispatcher
 * only when the map has key "13100" or "14500".
 */
package app.push.dispatch2;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.device.event.PropertiesEvent;
import com.lc.push.dispatch.param.ModifyPropertyParam;

import java.util.Map;

import app.core.JsonUtil;
import device.property.PropertyDispatcher;
import dispatch.ActionResultListener;
import execute.BaseExecute;

public final class ModifyPropertyExecute extends BaseExecute {
    @Override
    public void execute(Activity activity, ActionResultListener listener, Object obj) {
        ModifyPropertyParam param = (ModifyPropertyParam) obj;
        if (param == null) {
            onEmptyParam(listener);
            return;
        }

        //更新设备值
        String productId = param.getProductId();
        String deviceId = param.getDeviceId();
        PropertiesEvent propertiesEvent = new PropertiesEvent();
        propertiesEvent.did = deviceId;
        propertiesEvent.pid = productId;
        // A null or empty channelId becomes -1, and "2" gives 2; a non-numeric value throws
        // NumberFormatException.
        int channelId = TextUtils.isEmpty(param.channelId) ? -1 : Integer.parseInt(param.channelId);
        propertiesEvent.cid = channelId;

        Map<String, Object> properties = (Map<String, Object>) JsonUtil.fromJson(param.properties, new HashMapTypeReference().getType());
        PropertiesEvent.Content content = new PropertiesEvent.Content();
        content.properties = properties;
        // A null properties string leaves content null even though a Content object was built.
        propertiesEvent.content = param.properties == null ? null : content;

        // Events without either key are dropped: {"13100":1} is dispatched, {"100":1} is not.
        boolean contains = properties != null && (properties.containsKey("13100") || properties.containsKey("14500"));
        if (!contains) return;
        PropertyDispatcher.getInstance().handleProperties(propertiesEvent);
    }
}
