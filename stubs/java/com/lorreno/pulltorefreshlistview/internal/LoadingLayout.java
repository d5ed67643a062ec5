/*
 * One text view holds the state label with the last-updated text on a second line, and the
 * drawable sits still beside it; the library's row uses separate views and spins or flips its
 * image.
 */
package com.lorreno.pulltorefreshlistview.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh list library the app bundles (no registry serves it): the
 * header or footer row of a pull-to-refresh list. It shows the label of the current pull state
 * (pull, release, refreshing), the last-updated text under it and the loading drawable beside it.
 */
public class LoadingLayout extends FrameLayout {

    private final TextView labelView;
    private CharSequence pullLabel = "";
    private CharSequence releaseLabel = "";
    private CharSequence refreshingLabel = "";
    private CharSequence lastUpdatedLabel;
    private CharSequence currentLabel = "";

    public LoadingLayout(Context context) {
        super(context);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        labelView.setPadding(padding, padding, padding, padding);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        showLabel(currentLabel);
    }

    public void setLoadingDrawable(Drawable drawable) {
        labelView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setPullLabel(CharSequence label) {
        pullLabel = label;
    }

    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
    }

    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }

    public CharSequence getLabel() {
        return labelView.getText();
    }

    public final void pullToRefresh() {
        showLabel(pullLabel);
    }

    public final void releaseToRefresh() {
        showLabel(releaseLabel);
    }

    public final void refreshing() {
        showLabel(refreshingLabel);
    }

    public final void reset() {
        showLabel(pullLabel);
    }

    private void showLabel(CharSequence label) {
        currentLabel = label == null ? "" : label;
        if (lastUpdatedLabel != null && lastUpdatedLabel.length() > 0) {
            labelView.setText(currentLabel + "\n" + lastUpdatedLabel);
        } else {
            labelView.setText(currentLabel);
        }
    }
}
