package lambda;

import app.mqtt.MqttClient;

/**
 * A task run on the main thread for a component, chosen by code: 9 announces an MQTT client's
 * connection (MqttClient.noticeConnected).
 */
public final class DispatchRunnable implements Runnable {
    private final int code;
    private final Object target;

    public DispatchRunnable(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void run() {
        switch (code) {
            case 9:
                ((MqttClient) target).noticeConnected(false);
                break;
            default:
                throw new IllegalArgumentException("no task " + code);
        }
    }
}
