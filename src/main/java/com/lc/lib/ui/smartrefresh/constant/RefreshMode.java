/*
 * Refresh modes. Each constant holds a refreshHeight that defaults to 63 dp converted to pixels.
 */
package com.lc.lib.ui.smartrefresh.constant;

import app.loading.ViewUtils;

public enum RefreshMode {

    Normal, Full;

    int refreshHeight = ViewUtils.dpToPx(63.0F);

    public int getRefreshHeight() {
        return refreshHeight;
    }

    /**
     * Enum constants are single instances for the whole process, so this changes the height for
     * every user of that mode.
     */
    public void setRefreshHeight(int refreshHeight) {
        this.refreshHeight = refreshHeight;
    }

    RefreshMode(int refreshHeight) {
        this.refreshHeight = refreshHeight;
    }

    RefreshMode() {
    }

}
