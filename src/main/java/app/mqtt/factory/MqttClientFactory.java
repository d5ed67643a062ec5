package app.mqtt.factory;

import app.mqtt.MqttClient;
import app.mqtt.MqttClientApi;
import mqtt.CredentialLoader;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's MQTT connections (app.mqtt.MqttClient), one per broker host: "" is the main one, on
 * the broker the login reply names (mqttServer); another host is a second connection to that
 * broker. createClient makes and starts one; getClient gives it (null before createClient);
 * clientFor gives it, making it first when needed; register marks a connected one.
 */
public final class MqttClientFactory {

    private static final ConcurrentHashMap<String, MqttClient> clients = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, MqttClient> connected = new ConcurrentHashMap<>();

    private MqttClientFactory() {
    }

    /** The host key of a request's mqttHost param: "" (the main connection) when none. */
    public static String resolveHost(String mqttHost) {
        return mqttHost == null ? "" : mqttHost.trim();
    }

    public static MqttClientApi getClient(String host) {
        return clients.get(resolveHost(host));
    }

    /**
     * Makes the connection of host (unless there is one) and starts connecting it; one made
     * before a sign-in (so without a broker yet) connects now.
     */
    public static synchronized MqttClient createClient(String host) {
        String key = resolveHost(host);
        MqttClient client = clients.get(key);
        if (client == null) {
            client = new MqttClient(key);
            clients.put(key, client);
            client.connect();
        } else if (!client.isConnected()) {
            client.connect();
        }
        return client;
    }

    public static MqttClient clientFor(String host) {
        MqttClient client = clients.get(resolveHost(host));
        return client != null ? client : createClient(host);
    }

    /** Marks client connected. */
    public static void register(MqttClient client) {
        connected.put(resolveHost(client.carrier), client);
    }

    /** The key under which the topics of host's connection are kept. */
    public static String topicKey(String host) {
        return "mqtt_topics_" + resolveHost(host);
    }

    /** The broker and credentials of host's connection: the signed-in account's (AccountCredentials). */
    public static CredentialLoader credentials(String host) {
        return new AccountCredentials(resolveHost(host));
    }
}
