/*
 * Plain mutable holder for an MQTT message's payload, QoS and flags. toString decodes the payload
 * with the platform default charset.
 */
package mqtt;

public class MqttMessage
{
    public boolean retained;

    public byte[] payload;

    public boolean duplicate;

    public int qos;

    public boolean mutable;

    @Override
    public final String toString() {
        return new String(this.payload);
    }
}
