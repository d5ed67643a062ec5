/*
 * Token type that adds no behaviour to MqttToken; both constructors simply forward.
 */
package mqtt;

public final class MqttDeliveryToken extends MqttToken {

    public MqttDeliveryToken() {
        super();
    }

    public MqttDeliveryToken(final String logContext) {
        super(logContext);
    }
}
