/*
 * Delivers one received payload to every listener registered for its exact topic in the client's
 * subscription map.
 */
package app.mqtt;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mqtt2.MqttMessageListener;

/**
 * Mqtt topic 消息转发至各个订阅的监听者的订阅者回调
 */
public final class TopicDispatcher implements Runnable {
    public final MqttClient client;
    public final String topic, payload;


    public TopicDispatcher(MqttClient client,String topic, String payload){
        this.client = client;
        this.topic = topic;
        this.payload = payload;
    }

    @Override
    public final void run() {
        ConcurrentHashMap<String, Set<MqttMessageListener>> stackMap = client.subscriptions;
        // The lookup uses the exact topic string, so no wildcard matching happens here. A topic
        // with no entry is only logged.
        Set<MqttMessageListener> listeners = stackMap.get(topic);
        if(listeners == null) {
            client.logger.logInfo(android.support.v4.media.OneLineHelpers.concat("topic:", topic, " listeners == null"));
            return;
        }

        // Listeners run one after another on whichever thread executes this Runnable; null entries
        // are skipped.
        for (MqttMessageListener listener : listeners) {
            if (listener != null) {
                listener.onMessage(topic, payload);
            }
        }
    }
}
