package android.mobilecommon.jjevent.bean;

/**
 * The app-start event (V3 log): how the app was started (1 cold, 2 hot) and what it cost in
 * milliseconds. Sent as JSON.
 */
public final class EventAppStartV3Bean {
    public int startType;
    public int cost;
}
