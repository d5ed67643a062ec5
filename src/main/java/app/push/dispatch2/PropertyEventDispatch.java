/*
 * Push action that copies a property-changed param's ids, apid, alert and time into a
 * PropertiesEvent, parses its JSON content, and passes the event to the PropertyDispatcher.
 */
package app.push.dispatch2;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.device.event.PropertiesEvent;
import com.lc.push.dispatch.param.PropertyChangedParam;

import app.core.JsonUtil;
import device.property.PropertyDispatcher;
import dispatch.ActionResultListener;
import execute.BaseExecute;

public final class PropertyEventDispatch extends BaseExecute {
    @Override
    public void execute(Activity activity, ActionResultListener listener, Object obj) {
        PropertyChangedParam param = (PropertyChangedParam) obj;
        if (param == null) {
            onEmptyParam(listener);
            return;
        }
        PropertiesEvent propertiesEvent = new PropertiesEvent();
        propertiesEvent.did = param.did;
        propertiesEvent.pid = param.pid;
        // A null or empty cid maps to -1; a non-numeric value throws before dispatch.
        int channelId = TextUtils.isEmpty(param.cid) ? -1 : Integer.parseInt(param.cid);
        propertiesEvent.cid = channelId;
        propertiesEvent.apid = param.apid;
        propertiesEvent.alert = param.alert;
        propertiesEvent.time = param.time;
        // A parse failure is ignored and leaves content unset, so the event is still dispatched
        // without it.
        try {
            propertiesEvent.content = param.content != null ? (PropertiesEvent.Content) JsonUtil.fromJson(param.content, PropertiesEvent.Content.class) : null;
        } catch (Exception ignored) {
        }
        PropertyDispatcher.getInstance().handleProperties(propertiesEvent);
        TextUtils.isEmpty(param.pid);
    }
}
