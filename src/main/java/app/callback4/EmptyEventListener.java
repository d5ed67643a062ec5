/*
 * Ignores every MQTT message: onMessage accepts a topic and payload and does nothing.
 */
package app.callback4;

import mqtt2.MqttMessageListener;

public final class EmptyEventListener implements MqttMessageListener {
    @Override
    public final void onMessage(String topic, String message) {
    }
}
