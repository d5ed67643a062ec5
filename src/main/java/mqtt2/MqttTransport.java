package mqtt2;

import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;

/**
 * An MQTT connection of the app (app.mqtt.MqttClient): it follows the app's foreground state and
 * gets the Paho client's events (connected, lost, message arrived, delivered).
 */
public interface MqttTransport extends CacheCallback, MqttCallbackExtended {
}
