package app.placeholder;

import mqtt2.MqttClientConfig;

/**
 * Declares no members of its own: a placeholder MqttClientConfig type (MqttClient.doInit's unused
 * parameter), so it leaves the interface's methods to a subclass.
 */
public abstract class PlaceholderImpl implements MqttClientConfig {
}
