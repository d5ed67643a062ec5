/*
 * A Gson type token that captures the generic type List<Detect>; its constructor ignores the
 * manager argument.
 */
package com.tellaza.pad.playback.cache;

import com.google.gson.reflect.TypeToken;
import com.tellaza.pad.playback.bean.Detect;

import java.util.List;

class DetectListTypeToken extends TypeToken<List<Detect>> {
    public DetectListTypeToken(PlaybackCacheManager cacheManager) {
    }
}
