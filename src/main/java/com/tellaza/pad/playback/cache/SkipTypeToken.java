/*
 * A Gson type token that captures the Skip type; the manager argument is ignored.
 */
package com.tellaza.pad.playback.cache;

import com.google.gson.reflect.TypeToken;
import com.tellaza.pad.playback.bean.Skip;

class SkipTypeToken extends TypeToken<Skip> {
    public SkipTypeToken(PlaybackCacheManager cacheManager) {
    }
}
