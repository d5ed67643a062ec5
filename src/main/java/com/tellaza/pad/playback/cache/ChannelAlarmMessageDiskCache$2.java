package com.tellaza.pad.playback.cache;

import com.google.gson.reflect.TypeToken;
import com.tellaza.pad.playback.bean.Skip;

/**
 * Gson type token for a single Skip object.
 */
class ChannelAlarmMessageDiskCache$2 extends TypeToken<Skip> {
    public ChannelAlarmMessageDiskCache$2(PlaybackCacheManager cacheManager) {
    }
}
