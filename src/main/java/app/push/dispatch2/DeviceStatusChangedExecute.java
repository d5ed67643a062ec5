/*
 * Push action that, for a non-null param, posts two DeviceEventMessage events on the default
 * EventBus: first the status-changed one, then one tagged "sleep". The param's fields are not
 * read.
 */
package app.push.dispatch2;

import android.app.Activity;

import com.lc.push.dispatch.param.PropertyChangedParam;

import org.greenrobot.eventbus.EventBus;

import dispatch.ActionResultListener;
import event.DeviceEventMessage;
import execute.BaseExecute;

/**
 * 设备状态改变
 */
public final class DeviceStatusChangedExecute extends BaseExecute {
    @Override
    public void execute(Activity activity, ActionResultListener listener, Object obj) {
        // An obj that is not a PropertyChangedParam fails this cast with a ClassCastException.
        PropertyChangedParam param = (PropertyChangedParam) obj;
        if (param == null) {
            onEmptyParam(listener);
            return;
        }
        EventBus.getDefault().post(new DeviceEventMessage("event_message_device_status_changed"));
        EventBus.getDefault().post(new DeviceEventMessage("sleep"));
    }
}
