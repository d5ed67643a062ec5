package app.lifecycle3;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackerState {

    /**
     * Shared static state. initialized starts false and startTime starts at zero.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static long startTime;
    /** Whether the app is in the foreground, as the MQTT client last heard. */
    public static final AtomicBoolean foreground = new AtomicBoolean(false);
    /** When the app went to the background (ms), 0 while in the foreground. */
    public static long backgroundTime;

}
