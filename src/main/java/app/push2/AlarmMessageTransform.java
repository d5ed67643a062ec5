/*
 * Turns pushed device messages into EventBus events, with a kind fixed at construction choosing
 * the handling. Kind 0 posts a status-changed message and a sleep message. Kind 1 posts nothing.
 * Any other kind maps a white light or siren on/off value to an alarm message type and posts it
 * together with the device and channel ids.
 */
package app.push2;

import android.os.Bundle;

import com.lc.device.model.DeviceIdentity;
import com.lc.push.message.UniAlarmMessageType;

import org.greenrobot.eventbus.EventBus;

import app.device.callback.DeviceCallback;
import event.DeviceEventMessage;

public final class AlarmMessageTransform implements DeviceCallback<Object> {
    /**
     * Set once in the constructor; transform switches on it for every message.
     */
    public final int kind;

    public AlarmMessageTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public void transform(DeviceIdentity identity, String identifier, Object msg) {
        switch (this.kind) {
            case 0:
                String deviceId = identity.getDeviceId();
                EventBus.getDefault().post(new DeviceEventMessage("event_message_device_status_changed"));
                EventBus.getDefault().post(new DeviceEventMessage("sleep"));
                break;
            case 1:
                Boolean ignore = (Boolean) msg;
                break;
            default:
                // A null msg counts as off; msg must be a Boolean or null, or the cast throws
                // ClassCastException.
                Boolean isOn = (Boolean) msg;
                boolean on = isOn != null && isOn;
                Bundle bundle = new Bundle();
                UniAlarmMessageType type = null;
                // identifier must not be null, because a switch on a null String throws
                // NullPointerException; an identifier that matches neither case leaves type null.
                switch (identifier) {
                    case "whiteLight":
                        if (on) {
                            type = UniAlarmMessageType.whiteLightOn;
                        } else {
                            type = UniAlarmMessageType.whiteLightOff;
                        }
                        break;
                    case "siren":
                        if (on) {
                            type = UniAlarmMessageType.sirenOn;
                        } else {
                            type = UniAlarmMessageType.sirenOff;
                        }
                        break;
                }
                // With no matching identifier the message type is an empty string, but the event
                // is still posted; e.g. identifier "siren" with msg true gives "sirenOn".
                bundle.putString("msgType", type != null ? type.name() : "");
                bundle.putString("did", identity.getDeviceId());
                // The channel id is stored as text, e.g. channel 3 becomes "3".
                bundle.putString("cid", identity.getChannelId() + "");
                EventBus.getDefault().post(new DeviceEventMessage("event_message_sound_camera_received", bundle));
                break;
        }
    }
}
