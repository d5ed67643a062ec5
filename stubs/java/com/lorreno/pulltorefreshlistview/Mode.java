package com.lorreno.pulltorefreshlistview;

/**
 * Stand-in for the pull-to-refresh list library the app bundles (no registry serves it): which
 * ends of the list may be pulled to refresh.
 */
public enum Mode {
    DISABLED,
    PULL_FROM_START,
    PULL_FROM_END,
    BOTH;

    boolean permitsPullFromStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean permitsPullFromEnd() {
        return this == PULL_FROM_END || this == BOTH;
    }
}
