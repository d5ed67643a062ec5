package app.device.callback;

/**
 * The one manager of device callbacks, made on first use by the property dispatcher.
 */
public final class DeviceCallbackManager {
    public static volatile DeviceCallbackManager instance;
}
