/*
 * Bundles shared home-screen pieces: an MMKV cache named "dh_data", a new DeviceHomeService and a
 * BackgroundRunner slot that starts null.
 */
package com.tellaza.pad.home.model;

import app.AppContext;
import app.core.MmkvCache;
import com.lc.lib.base.BackgroundRunner;

public final class DeviceHomeModel {
    /**
     * volatile so a runner stored by one thread is seen by the others.
     */
    public volatile BackgroundRunner holder;


    public final MmkvCache dataStore;
    public final DeviceHomeService service;

    public DeviceHomeModel() {
        AppContext.getAppContext();
        dataStore = MmkvCache.getInstance("dh_data");
        service=new DeviceHomeService();
    }
}
