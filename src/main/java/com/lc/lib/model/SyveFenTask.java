/*
 * Stores a home's list of device ids in two places. First it joins the non-empty ids into one
 * dash-separated string and saves it in HomeDeviceCacheManager's persistent store, under a key
 * built from the user id and the home id. It then puts the list itself into the in-memory
 * syveFenCache map, keyed by home id. Both writes finish inside doRequest before the callback gets
 * message 1. An empty list skips both writes but still sends the message.
 */
package com.lc.lib.model;

import com.lc.lib.base.WeakRequestPresenter;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.stl.exception.BusinessException;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.text.StringsKt;

import app.base.ConfigValue;
import app.message2.BaseMessageHandler;
import kotlinx.serialization.AppServices;

public final class SyveFenTask extends WeakRequestPresenter {
    public final long homeId;
    public final ArrayList deviceIds;
    public final BaseMessageHandler callback;

    public SyveFenTask(BaseMessageHandler owner, long homeId, ArrayList deviceIds, BaseMessageHandler callback) {
        super(owner);
        this.homeId = homeId;
        this.deviceIds = deviceIds;
        this.callback = callback;
    }

    @Override
    public final void doRequest() throws BusinessException {
        // With no ids nothing is written, but the callback below still receives message 1.
        if (!deviceIds.isEmpty()) {
            // Key is "syveFen$", the AppServices value, '$', then homeId, so each home gets its own
            // entry.
            String key = "syveFen$" + AppServices.requireAccountProvider().getUserId() + '$' + this.homeId;
            // Joins the non-empty device ids with "-"
            StringBuffer stringBuffer = new StringBuffer();
            // Each element is cast to String, so a non-String element throws ClassCastException
            // and a null one throws NullPointerException at length().
            Iterator it = deviceIds.iterator();
            while (it.hasNext()) {
                String deviceId = (String) it.next();
                if (deviceId.length() > 0) {
                    stringBuffer.append(deviceId);
                    stringBuffer.append("-");
                }
            }
            // Drops the trailing separator. For example, ids [a, "", b] build "a-b-" and become
            // "a-b". If every id is empty, the buffer stays empty and nothing is deleted.
            if (StringsKt.endsWith(stringBuffer, "-", false)) {
                stringBuffer.deleteCharAt(StringsKt.getLastIndex(stringBuffer));
            }
            HomeDeviceCacheManager.cacheStore.putString(key, stringBuffer.toString());
            ConfigValue sortCache = HomeDeviceCacheManager.syveFenCache;
            if (sortCache != null) {
                // The in-memory copy is only updated when both the cache and its map exist. It
                // holds the raw list, so empty ids dropped from the stored string are still there.
                Map map = (AbstractMap) sortCache.values;
                if (map != null) {
                    map.put(Long.valueOf(this.homeId), deviceIds);
                }
            }
        }
        this.callback.obtainMessage(1).sendToTarget();
    }
}
