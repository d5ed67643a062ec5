package app.lifecycle3;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackerState {

    /**
     * Shared static state. initialized starts false and startTime starts at zero.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static long startTime;

}
