package mqtt;

/**
 * Where an MQTT connection takes its broker and credentials from: the signed-in account's login
 * reply (mqttServer, mqttAk, mqttToken). getServerUri is null while nobody is signed in.
 * The connection's user name is getUsername(); its password is the signed header set that
 * MQTTHead.getPassword makes with getSecret() (HMAC-SHA256 key) and getClientUa().
 */
public interface CredentialLoader {

    /** The broker, e.g. "tcp://host:1883"; null: not signed in. */
    String getServerUri();

    String getUsername();

    /** The access key of a second (non-main) connection; null for none. */
    String getSubAK();

    String getSecret();

    /** Base64 of the client-UA JSON. */
    String getClientUa();
}
