package app.network;

import android.util.Log;

import mqtt.log.MqttLogTags;
import mqtt2.MqttMessageListener;

/**
 * Switches and listeners of the MQTT connection (app.mqtt.MqttClient): whether its traffic is
 * logged (the "mqtt" log tag at DEBUG: adb shell setprop log.tag.mqtt DEBUG), and the listener
 * of device property pushes (topic "android_iot_property"), which writes them to the MQTT log.
 */
public final class NetworkUtil2 {

    public static final MqttMessageListener propertyTopic = new MqttMessageListener() {
        @Override
        public void onMessage(String topic, String message) {
            MqttLogTags.logger.info("property push on %s: %s", topic, message);
        }
    };

    private NetworkUtil2() {
    }

    public static boolean isLogEnabled() {
        return Log.isLoggable("mqtt", Log.DEBUG);
    }
}
