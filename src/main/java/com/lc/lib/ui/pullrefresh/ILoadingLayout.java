package com.lc.lib.ui.pullrefresh;

/**
 * A header or footer row of a pull-to-refresh view, which shows the state of the pull.
 */
public interface ILoadingLayout {

    enum State {
        NONE,
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        NO_MORE_DATA
    }

    void setState(State state);

    State getState();
}
