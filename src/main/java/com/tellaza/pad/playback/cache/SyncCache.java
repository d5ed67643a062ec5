/*
 * A lazily created singleton built with double-checked locking on a volatile field. It exposes a
 * final lock object that callers can synchronize on.
 */
package com.tellaza.pad.playback.cache;

import java.util.ArrayList;

public final class SyncCache {

    public final Object lock = new Object();

    public static volatile SyncCache instance;

    public SyncCache() {
        // Both objects are created without being kept.
        new CacheWorker(3);
        new ArrayList<String>();
    }

    public static SyncCache getInstance() {
        if (instance == null) {
            synchronized (SyncCache.class) {
                if (instance == null) {
                    instance = new SyncCache();
                }
            }
        }
        return instance;
    }

}
