/*
 * Push action for a property change. It first looks up the thing-model property named by the
 * content's event number. When a DeviceCallback is registered under that property's identifier,
 * the callback transforms the param and the output data. It then builds a PropertiesEvent from the
 * param's fields and parsed content and hands it to the PropertyDispatcher.
 */
package app.push.dispatch2;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.device.event.PropertiesEvent;
import com.lc.push.dispatch.param.PropertyChangedParam;

import app.core.JsonUtil;
import app.device.callback.DeviceCallback;
import app.iot.IdentifiedRef;
import app.iot.ThingModelRegistry;
import app.service.ServiceRegistry;
import device.property.PropertyDispatcher;
import dispatch.ActionResultListener;
import execute.BaseExecute;

public final class PropertyChangedExecute extends BaseExecute {
    @Override
    public void execute(Activity activity, ActionResultListener listener, Object obj) {
        PropertyChangedParam param = (PropertyChangedParam) obj;
        if (param == null) {
            onEmptyParam(listener);
            return;
        }
        PropertiesEvent.Content content = (PropertiesEvent.Content) JsonUtil.fromJson(param.content, PropertiesEvent.Content.class);
        if (content != null && content.event != null) {
            // content.event must be a decimal integer string; otherwise parseInt throws and no
            // event is dispatched.
            IdentifiedRef ref = ThingModelRegistry.getInstance().findPropertyByRef(param.getProductId(), param.getDeviceId(), Integer.parseInt(content.event));
            if (ref != null) {
                String identifier = ref.getIdentifier();
                DeviceCallback callback = (DeviceCallback) ServiceRegistry.getInstance().services.get(identifier);
                if (callback != null) {
                    // Exceptions from the callback are printed and swallowed, so the dispatch
                    // below still runs.
                    try {
                        callback.transform(param, ref.getIdentifier(), content.outputData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //更新设备值
        PropertiesEvent propertiesEvent = new PropertiesEvent();
        propertiesEvent.did = param.did;
        propertiesEvent.pid = param.pid;
        // A null or empty cid becomes -1; for example "" gives -1 and "3" gives 3. Non-numeric
        // text throws before dispatch.
        int channelId = TextUtils.isEmpty(param.cid) ? -1 : Integer.parseInt(param.cid);
        propertiesEvent.cid = channelId;
        propertiesEvent.apid = param.apid;
        propertiesEvent.alert = param.alert;
        propertiesEvent.time = param.time;
        propertiesEvent.content = param.content != null ? (PropertiesEvent.Content) JsonUtil.fromJson(param.content, PropertiesEvent.Content.class) : null;
        PropertyDispatcher.getInstance().handleProperties(propertiesEvent);
        TextUtils.isEmpty(propertiesEvent.getProductId());
    }
}
