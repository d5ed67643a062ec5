/*
 * Interface, extending ActivityPresenter, for the home device screen's operations: device list and
 * sort state, do-not-disturb switching and confirmation, default group id, group selection and
 * loading, and playing a whole group.
 */
package com.tellaza.pad.home;

import com.tellaza.pad.home.entity.DHGroup;
import com.lc.lib.cache.HomeDeviceCacheManager;

import java.util.ArrayList;

public interface HomeDeviceView extends com.lc.lib.base.ActivityPresenter {
    void setNeverRemind();
    ArrayList getDevices();
    HomeDeviceCacheManager.ListSortState getSortState();
    void switchDisturbMode();
    void confirmSwitchDisturbMode();
    long getDefaultGroupId();

    void playAll(DHGroup group);

    void selectGroup(long groupId);

    void onFragmentShown();

    void loadGroups();
}
