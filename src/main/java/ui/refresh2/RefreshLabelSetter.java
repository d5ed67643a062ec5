/*
 * Setters for a pull-to-refresh header's pull, refreshing and last-updated labels and loading
 * drawable.
 */
package ui.refresh2;

import android.graphics.drawable.Drawable;

public interface RefreshLabelSetter {
    void setLastUpdatedLabel(CharSequence lastUpdatedLabel);

    void setLoadingDrawable(Drawable peekLoadingLayoutDrawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);
}
