package event;

/**
 * An EventBus event about a device or message: what happened (key) and its data, if any.
 */
public class DeviceEventMessage {
    public final String key;
    public final Object data;

    public DeviceEventMessage(String key) {
        this(key, null);
    }

    public DeviceEventMessage(String key, Object data) {
        this.key = key;
        this.data = data;
    }
}
