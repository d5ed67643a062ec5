/*
 * Keeps one session per host, each with a pending map from request seq to response listener.
 * Creating a session attaches a MessageListener as that host client's callback. forHost creates
 * sessions lazily, with double-checked locking on the class, so concurrent callers share one
 * instance per host.
 */
package app.mqtt.sync;

import app.mqtt.factory.MqttClientFactory;
import mqtt2.MqttResponseListener;

import java.util.concurrent.ConcurrentHashMap;

public final class MqttSession {
    public static final ConcurrentHashMap<String, MqttSession> sessions = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, MqttResponseListener> pending = new ConcurrentHashMap<>(32);

    public MqttSession(String host) {
        try {
            MessageListener listener = new MessageListener(this);
            MqttClientFactory.clientFor(host).setCallback(listener);
        } catch (Exception e) {
            // A failure to set the callback becomes IllegalStateException, so forHost stores no
            // session for that host.
            throw new IllegalStateException("Could not attach listener for host " + host, e);
        }
    }

    public static MqttSession forHost(String host) {
        ConcurrentHashMap<String, MqttSession> sessions = MqttSession.sessions;
        if (sessions.get(host) == null) {
            synchronized (MqttSession.class) {
                if (sessions.get(host) == null) {
                    sessions.put(host, new MqttSession(host));
                }
            }
        }
        return sessions.get(host);
    }
}
