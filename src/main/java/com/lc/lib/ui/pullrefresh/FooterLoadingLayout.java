/*
 * Only labelFor is overridden, so the footer changes its text, not its behaviour.
 */
package com.lc.lib.ui.pullrefresh;

import android.content.Context;

import com.lc.lib.ui.pullrefresh.R;

/**
 * The footer row of a PullToRefreshBase: pulled up, or loading more.
 */
public class FooterLoadingLayout extends LoadingLayout {

    public FooterLoadingLayout(Context context) {
        super(context);
    }

    /**
     * Called from LoadingLayout's constructor before this class's own constructor runs. States
     * without a case, including PULL_TO_REFRESH, show the same release-to-load text as
     * RELEASE_TO_REFRESH.
     */
    @Override
    public int labelFor(State state) {
        switch (state) {
            case RELEASE_TO_REFRESH:
                return R.string.mobile_common_release_to_load;
            case REFRESHING:
                return R.string.mobile_common_data_loading_more;
            case NO_MORE_DATA:
                return R.string.lf_above_toast_has_no_more;
            default:
                return R.string.mobile_common_release_to_load;
        }
    }
}
