package app.mqtt.factory;

import android.text.TextUtils;

import com.dh.user.data.UniUserInfo;
import com.telberen.client.TelberenRequest;

import kotlinx.serialization.AppServices;
import mqtt.CredentialLoader;

/**
 * The MQTT broker and credentials of the signed-in account, read from its login reply each time:
 * the broker is mqttServer.tcpAddr (for a second connection, the host given, on tcp), the user
 * name mqttAk and the signing secret mqttToken. Nothing while no one is signed in.
 */
final class AccountCredentials implements CredentialLoader {
    private final String host;

    AccountCredentials(String host) {
        this.host = host;
    }

    private static UniUserInfo user() {
        try {
            return AppServices.requireAccountProvider().getUserInfo();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String getServerUri() {
        UniUserInfo user = user();
        if (user == null || user.getMqttServer() == null || TextUtils.isEmpty(user.getMqttServer().tcpAddr)) {
            return null;
        }
        String server = TextUtils.isEmpty(host) ? user.getMqttServer().tcpAddr : host;
        return server.contains("://") ? server : "tcp://" + server;
    }

    @Override
    public String getUsername() {
        UniUserInfo user = user();
        return user == null ? null : user.getMqttAk();
    }

    @Override
    public String getSubAK() {
        return TextUtils.isEmpty(host) ? null : getUsername();
    }

    @Override
    public String getSecret() {
        UniUserInfo user = user();
        return user == null || user.getMqttToken() == null ? "" : user.getMqttToken();
    }

    @Override
    public String getClientUa() {
        return TelberenRequest.clientUaBase64();
    }
}
