package cloudstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The camera cloud stand-in's side of the MQTT channel: on the broker (mosquitto, see
 * MosquittoBroker) it takes the app's requests from "iot_request" ({"seq":N,"api":NAME,
 * "params":{...}}), answers each with the same API as over HTTP (CloudServer.answer), on behalf
 * of the owner of the device named in params.deviceId (anonymous without one), and publishes
 * {"seq":N,"statusCode":200,"params":"REPLY JSON"} on "iot_response".
 */
public final class MqttResponder implements MqttCallback {
    private final CloudServer server;
    private final MqttClient client;

    private MqttResponder(CloudServer server, String brokerUri) throws MqttException {
        this.server = server;
        client = new MqttClient(brokerUri, "cloud-stand-in-" + System.nanoTime(), new MemoryPersistence());
        client.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
        client.subscribe("iot_request", 1);
    }

    /** Connects to the broker, answers the app's MQTT requests and names the broker in login replies. */
    public static MqttResponder start(CloudServer server, String brokerUri) throws MqttException {
        MqttResponder responder = new MqttResponder(server, brokerUri);
        server.setMqttBroker(brokerUri);
        return responder;
    }

    public void stop() {
        try {
            client.disconnectForcibly(1000L, 1000L);
            client.close(true);
        } catch (MqttException ignored) {
            // already gone
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        JsonObject request = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonObject params = request.has("params") && request.get("params").isJsonObject()
                ? request.getAsJsonObject("params") : new JsonObject();
        JsonObject owner = null;
        String deviceId = params.has("deviceId") ? params.get("deviceId").getAsString() : "";
        synchronized (server) {
            for (JsonElement e : CloudServer.array(server.db(), "devices")) {
                if (deviceId.equals(CloudServer.str(e.getAsJsonObject(), "deviceId"))) {
                    owner = server.accountById(e.getAsJsonObject().get("owner").getAsLong());
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("seq", request.get("seq"));
        reply.addProperty("statusCode", 200);
        reply.addProperty("params", server.answer(owner, CloudServer.str(request, "api"), params));
        // published from another thread: Paho does not allow it from its callback thread
        final byte[] payload = reply.toString().getBytes(StandardCharsets.UTF_8);
        new Thread(() -> {
            try {
                client.publish("iot_response", payload, 1, false);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }, "cloud-stand-in-mqtt").start();
    }

    @Override
    public void connectionLost(Throwable cause) {
        // the tests stop the broker at the end
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
