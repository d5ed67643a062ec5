/*
 * Click handler for the sticky list header at one fixed position. It consults the controller,
 * asking its delegate for that position's header id, only when a header click listener is set, and
 * it always reports the click to analytics afterwards.
 */
package app.sticky;

import android.view.View;

import com.tellaza.pad.mine.widget.sticky.stickylistheaders.StickyHeaderController;
import com.tellaza.pad.mine.widget.sticky.stickylistheaders.StickyListHeadersListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class HeaderClickListener
implements View.OnClickListener {
    public final StickyHeaderController adapter;
    /**
     * Captured at construction, so a header whose position changes needs a new listener.
     */
    public final int position;

    public HeaderClickListener(StickyHeaderController stickyHeaderController, int position) {
        this.adapter = stickyHeaderController;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        StickyHeaderController stickyHeaderController = this.adapter;
        if (stickyHeaderController.headerClickListener != null) {
            int position = this.position;
            stickyHeaderController.delegate.getHeaderId(position);
            int headerClickState = StickyListHeadersListView.headerClickState;
        }
        // Tracking runs whether or not a header click listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
