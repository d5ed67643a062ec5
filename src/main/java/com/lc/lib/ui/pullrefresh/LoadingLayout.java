/*
 * Keeps the current State and shows it as the text of one centred label; setState maps the state
 * to a string resource through labelFor, which a subclass overrides to give other text.
 */
package com.lc.lib.ui.pullrefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lc.lib.ui.pullrefresh.R;

/**
 * The header or footer row of a PullToRefreshBase: one label that tells the state of the pull
 * (pull, release, refreshing, no more data).
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    public final TextView labelView;
    public State state = State.NONE;

    public LoadingLayout(Context context) {
        super(context);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        // 12 dp in pixels, truncated: at a density of 2.0 it is 24.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        labelView.setPadding(padding, padding, padding, padding);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // state starts as NONE, so this RESET is new and sets the first label; the labelFor called
        // here may be a subclass's override.
        setState(State.RESET);
    }

    @Override
    public void setState(State state) {
        // An unchanged state leaves the label as it is, so repeated moves do not reset its text.
        if (this.state == state) {
            return;
        }
        this.state = state;
        labelView.setText(labelFor(state));
    }

    @Override
    public State getState() {
        return state;
    }

    /** Shows the row or takes it away. */
    public void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public int labelFor(State state) {
        switch (state) {
            case RELEASE_TO_REFRESH:
                return R.string.mobile_common_release_to_refresh;
            case REFRESHING:
                return R.string.mobile_common_data_loading;
            case NO_MORE_DATA:
                return R.string.lf_above_toast_has_no_more;
            default:
                return R.string.mobile_common_pull_down_to_refresh;
        }
    }
}
