package app.placeholder;

import mqtt2.MqttClientConfig;

/**
 * Declares no members, so every MqttClientConfig method must already have a default body.
 */
public final class PlaceholderImpl implements MqttClientConfig {
}
