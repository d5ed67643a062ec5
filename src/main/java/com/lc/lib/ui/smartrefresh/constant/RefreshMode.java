package com.lc.lib.ui.smartrefresh.constant;

import kotlinx.serialization.h_2;

public enum RefreshMode {

    Normal, Full;

    /**
     * Both constants use the no-argument constructor, so each starts from this value.
     */
    int refreshHeight = h_2.q(63.0F);

    public int getRefreshHeight() {
        return refreshHeight;
    }

    public void setRefreshHeight(int refreshHeight) {
        // Enum constants are shared singletons, so this changes the height for every user.
        this.refreshHeight = refreshHeight;
    }

    RefreshMode(int refreshHeight) {
        this.refreshHeight = refreshHeight;
    }

    RefreshMode() {
    }

}
