package push2;

import java.util.HashMap;

public final class PushRegistry {
    /**
     * The maps are raw, mutable and held in static fields.
     */
    public static final HashMap handlers;
    public static final HashMap canceledNotificationIds;
    public static final HashMap cache;

    static {
        handlers = new HashMap<>();
        canceledNotificationIds = new HashMap<>();
        cache = new HashMap<>();
    }
}
