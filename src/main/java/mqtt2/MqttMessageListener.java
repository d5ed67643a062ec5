/*
 * Callback that receives each message as a topic and a string payload.
 */
package mqtt2;

public interface MqttMessageListener {
    void onMessage(String topic,String message);
}
