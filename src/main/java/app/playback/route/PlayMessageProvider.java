/*
 * Route-registered provider whose refresh prepares playback caches. It creates the CacheHolder
 * singleton if it is missing, touches SyncCache's instance, and registers the
 * channel-alarm-message and alarm-picture entity classes with the cache manager's two DAOs; init
 * does nothing.
 */
package app.playback.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellaza.pad.db.table.AlarmPicURL;
import com.lc.push.message.dbEntity.ChannelAlarmMessage;
import com.tellaza.pad.playback.cache.CacheHolder;
import com.tellaza.pad.playback.cache.PlaybackCacheManager;
import com.tellaza.pad.playback.cache.SyncCache;

import provider2.RefreshableProvider;

@Route(path = "/BasePlay/provider/PlayMessageProvider")
public final class PlayMessageProvider implements RefreshableProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void refresh() {
        // Checking again under the class lock means concurrent refresh calls create at most one
        // holder.
        if (CacheHolder.instance == null) {
            synchronized (CacheHolder.class) {
                if (CacheHolder.instance == null) {
                    CacheHolder.instance = new CacheHolder();
                }
            }
        }
        SyncCache.getInstance();
        PlaybackCacheManager manager = PlaybackCacheManager.getInstance();
        manager.channelAlarmMessageDao.register(ChannelAlarmMessage.class);
        manager.alarmPicUrlDao.register(AlarmPicURL.class);
    }
}
