/*
 * Describes an MQTT connection by its client id and whether it is the main connection.
 */
package mqtt2;

public interface MqttClientConfig {

    String getClientId();

    boolean isMainConnect();
}
