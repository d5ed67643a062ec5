package push2;

import java.util.HashMap;

public final class PushRegistry {
    /**
     * Both maps are raw, mutable and held in static fields.
     */
    public static final HashMap handlers;
    public static final HashMap cache;

    static {
        handlers = new HashMap<>();
        new HashMap<>();
        cache = new HashMap<>();
    }
}
