package com.tellaza.pad.home;

import com.tellaza.pad.home.entity.DHGroup;
import com.lc.lib.cache.HomeDeviceCacheManager;

import java.util.ArrayList;

public interface HomeDeviceView extends com.lc.lib.base.ActivityPresenter {
    void loadDevices();
    /**
     * The list is raw, so callers cast its elements themselves.
     */
    ArrayList getDevices();
    HomeDeviceCacheManager.ListSortState getSortState();
    void updateDeviceList();
    void refreshDevices();
    long getLastRefreshTime();

    void showGroup(DHGroup group);

    void showEmptyState();

    void hideLoading();
}
