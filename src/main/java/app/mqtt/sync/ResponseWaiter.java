/*
 * Completes a waiting MqttCaller by storing the reply, setting done, and waking the thread blocked
 * on its lock.
 */
package app.mqtt.sync;

import com.lc.lib.mqtt.bean.MQTTResponse;

import mqtt2.MqttResponseListener;

public final class ResponseWaiter implements MqttResponseListener {
    public final MqttCaller owner;

    public ResponseWaiter(MqttCaller owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(MQTTResponse response) {
        MqttCaller caller = owner;
        caller.response = response;
        // These fields are set before the lock is taken, and the caller checks done both before
        // and after waiting.
        caller.done = true;
        synchronized (caller.lock) {
            caller.lock.notify();
        }
    }
}
