/*
 * Callback that receives a parsed MQTTResponse object.
 */
package mqtt2;

import com.lc.lib.mqtt.bean.MQTTResponse;

public interface MqttResponseListener {
    void onResponse(MQTTResponse response);
}
