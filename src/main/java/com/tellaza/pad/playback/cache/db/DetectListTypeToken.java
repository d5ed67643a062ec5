/*
 * A Gson type token for List<Detect> in the db package; the DAO argument is ignored.
 */
package com.tellaza.pad.playback.cache.db;

import com.google.gson.reflect.TypeToken;
import com.tellaza.pad.playback.bean.Detect;

import java.util.List;

class DetectListTypeToken extends TypeToken<List<Detect>> {
    public DetectListTypeToken(ChannelAlarmMessageDao dao) {
    }
}
