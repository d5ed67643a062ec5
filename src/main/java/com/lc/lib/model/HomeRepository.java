/*
 * Holds shared home-module services. The constructor builds a HomeListService and an IotManager
 * once. getClient creates a BackgroundRunner on first use and returns that same instance after
 * that.
 */
package com.lc.lib.model;

import com.lc.lib.base.BackgroundRunner;
import com.lc.lib.http.bean.IotManager;

import app.AppContext;
import app.core.MmkvCache;

public final class HomeRepository {
    public volatile BackgroundRunner client;
    public final HomeListService listService;
    public final IotManager iotManager;

    public HomeRepository() {
        AppContext.getAppContext();
        MmkvCache.getInstance("dh_data");
        this.listService = new HomeListService();
        this.iotManager = new IotManager();
    }

    public final BackgroundRunner getClient() {
        // Double-checked locking. Because the field is volatile, the unlocked check sees a fully
        // built runner. The second check inside the lock stops two threads from each creating one.
        if (this.client == null) {
            synchronized (HomeRepository.class) {
                if (this.client == null) {
                    this.client = new BackgroundRunner();
                }
            }
        }
        return this.client;
    }
}
