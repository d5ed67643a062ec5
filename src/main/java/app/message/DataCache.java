package app.message;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The IoT device controller's cache of fetched data, by key.
 */
public final class DataCache extends ConcurrentHashMap<String, Object> {
}
