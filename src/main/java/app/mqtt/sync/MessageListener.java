/*
 * Routes incoming MQTT messages to waiting callers. A reply on the iot_response topic is parsed
 * into an MQTTResponse, keeps its raw JSON as source, and goes to the listener stored under its
 * seq in the owning session's pending map.
 */
package app.mqtt.sync;

import com.lc.lib.mqtt.bean.MQTTResponse;

import app.core.JsonUtil;
import mqtt2.MqttMessageListener;
import mqtt2.MqttResponseListener;

public final class MessageListener implements MqttMessageListener {
    public final MqttSession session;

    public MessageListener(MqttSession session) {
        this.session = session;
    }

    @Override
    public final void onMessage(String msgTopic, String message) {
        MqttSession owner = this.session;
        if ("iot_response".equals(msgTopic)) {
            MQTTResponse r = (MQTTResponse) JsonUtil.fromJson(message, MQTTResponse.class);
            // A null parse result is dropped, as are messages on other topics and replies whose
            // seq has no registered listener.
            if (r == null) return;
            r.parseCode();
            r.source = message;
            Integer k = r.seq;
            MqttResponseListener l = owner.pending.get(k);
            if (l != null) l.onResponse(r);
        }
    }
}
