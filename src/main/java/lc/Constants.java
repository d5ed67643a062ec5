package lc;

/**
 * Constants of the MQTT connection's signing (MQTTHead).
 */
public final class Constants {
    /** The charset of signed texts and keys. */
    public static final String CHARSET = "UTF-8";

    private Constants() {
    }
}
