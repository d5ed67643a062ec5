/*
 * Lazily builds one shared playback cache: a BaseCache created with argument 2 that carries two
 * DAOs, one for alarm picture URLs and one for channel alarm messages. Both DAOs are bound to the
 * application context. getInstance uses double-checked locking on the volatile field. The manager
 * is fully wired before it is assigned to instance, so a thread that sees a non-null instance also
 * sees both DAOs set.
 */
package com.tellaza.pad.playback.cache;

import android.content.Context;

import app.AppContext;

import cache.BaseCache;

import com.tellaza.pad.playback.cache.db.AlarmPicUrlDao;
import com.tellaza.pad.playback.cache.db.ChannelAlarmMessageDao;

public final class PlaybackCacheManager extends BaseCache {
    public static volatile PlaybackCacheManager instance;
    public AlarmPicUrlDao alarmPicUrlDao;
    public ChannelAlarmMessageDao channelAlarmMessageDao;

    public static PlaybackCacheManager getInstance() {
        if (instance == null) {
            synchronized (PlaybackCacheManager.class) {
                if (instance == null) {
                    Context context = AppContext.getAppContext();
                    PlaybackCacheManager manager = new PlaybackCacheManager(2);
                    manager.channelAlarmMessageDao = new ChannelAlarmMessageDao(context);
                    manager.alarmPicUrlDao = new AlarmPicUrlDao(context);
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public PlaybackCacheManager(int i) {
        super(i);
    }
}
