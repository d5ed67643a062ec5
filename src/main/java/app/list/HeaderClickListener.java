/*
 * Click listener tied to one header position of a wrapped sticky-list adapter. On each click it
 * reads that position's header id from the delegate, but only when the wrapper has a header-click
 * listener, and reads the list view's static header click flag. It then reports the click to the
 * analytics auto-track helper.
 */
package app.list;

import android.view.View;

import com.lc.lib.ui.widget.sticky.stickylistheaders.HeaderAdapterWrapper;
import com.lc.lib.ui.widget.sticky.stickylistheaders.StickyListHeadersListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class HeaderClickListener implements View.OnClickListener {
    public final HeaderAdapterWrapper adapter;
    public final int position;

    /**
     * Keeps the wrapper and the position so each header view can carry its own listener.
     */
    public HeaderClickListener(HeaderAdapterWrapper adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        HeaderAdapterWrapper adapter = this.adapter;
        // Only report the header when someone listens for header clicks
        if (adapter.onHeaderClickListener != null) {
            int position = this.position;
            adapter.delegate.getHeaderId(position);
            int headerClickFlag = StickyListHeadersListView.headerClickFlag;
        }
        // This report runs on every click, whether or not a header listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
