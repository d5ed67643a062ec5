/*
 * Exposes an item as separate header and payload byte arrays with their lengths. Any accessor may
 * fail with MqttPersistenceException.
 */
package mqtt;

import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

public interface Persistable
{

    byte[] getHeaderBytes() throws MqttPersistenceException;

    int getHeaderLength() throws MqttPersistenceException;

    byte[] getPayloadBytes() throws MqttPersistenceException;

    int getPayloadLength() throws MqttPersistenceException;

}
