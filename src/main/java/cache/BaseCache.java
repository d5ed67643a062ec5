package cache;

/**
 * Base of the app's cache holders (the playback message caches among them): each is made for one
 * kind of cache.
 */
public abstract class BaseCache {
    public final int kind;

    protected BaseCache(int kind) {
        this.kind = kind;
    }
}
