package app.codecache;

public final class CacheState {
    public static String cacheDir = null;
    public static int cacheVersion;
}
