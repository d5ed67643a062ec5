/*
 * Loads HomeDeviceCacheManager's cache for the given home, and also for home id -1 unless that was
 * the id given. It then posts message 1 to the handler with a new ArrayList.
 */
package com.lc.lib.model;

import com.lc.lib.base.WeakRequestPresenter;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.stl.exception.BusinessException;

import java.util.ArrayList;

import app.message2.BaseMessageHandler;

public final class ClearHomeCacheTask extends WeakRequestPresenter {
    public final long homeId;
    public final BaseMessageHandler handler;

    public ClearHomeCacheTask(BaseMessageHandler owner, long homeId, BaseMessageHandler handler) {
        super(owner);
        this.homeId = homeId;
        this.handler = handler;
    }

    @Override
    public final void doRequest() throws BusinessException {
        ArrayList arrayList = new ArrayList();
        long homeId = this.homeId;
        HomeDeviceCacheManager.loadCache(homeId);
        // When homeId is already -1 the second call is skipped, so that cache is loaded once, not
        // twice.
        if (-1L != homeId) {
            HomeDeviceCacheManager.loadCache(-1L);
        }
        // Nothing is ever added to the list, so the receiver always gets an empty one.
        this.handler.obtainMessage(1, arrayList).sendToTarget();
    }
}
