package app.network;

import android.util.Log;

import mqtt2.MqttMessageListener;
import push.MessageReceiver;

/**
 * Switches and listeners of the MQTT connection (app.mqtt.MqttClient): whether its traffic is
 * logged (the "mqtt" log tag at DEBUG: adb shell setprop log.tag.mqtt DEBUG), and the listener
 * of the pushes of the account's devices (topic "android_iot_property"), which hands each one to
 * the push parser (push.MessageReceiver).
 */
public final class NetworkUtil2 {

    public static final MqttMessageListener propertyTopic = new MessageReceiver();

    private NetworkUtil2() {
    }

    public static boolean isLogEnabled() {
        return Log.isLoggable("mqtt", Log.DEBUG);
    }
}
