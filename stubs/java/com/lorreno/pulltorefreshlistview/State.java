package com.lorreno.pulltorefreshlistview;

/**
 * Stand-in for the pull-to-refresh list library the app bundles (no registry serves it): the
 * states a pull goes through.
 */
public enum State {
    RESET,
    PULL_TO_REFRESH,
    RELEASE_TO_REFRESH,
    REFRESHING
}
