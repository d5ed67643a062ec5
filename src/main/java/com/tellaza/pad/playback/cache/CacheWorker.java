/*
 * A BaseCache subclass that passes its int argument straight to the base constructor.
 */
package com.tellaza.pad.playback.cache;

import cache.BaseCache;

public final class CacheWorker extends BaseCache {

    public CacheWorker(int i) {
        super(i);
    }
}
