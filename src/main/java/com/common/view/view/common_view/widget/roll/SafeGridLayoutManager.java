/*
 * Lays items out in a two-column grid. An IndexOutOfBoundsException raised during layout is
 * printed instead of propagated. Smooth scrolling goes through TopLinearSmoothScroller, so the
 * target item ends at the top edge.
 */
package com.common.view.view.common_view.widget.roll;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.recycler.BaseRollHelper;

public final class SafeGridLayoutManager extends GridLayoutManager {
    public SafeGridLayoutManager(BaseRollHelper recyclerHost , Context context) {
        // The span count is fixed at 2 columns.
        super(context, 2);
        this.host = recyclerHost;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The stack trace is printed and the layout pass returns normally.
            e.printStackTrace();
        }

    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller takes its context from host. Host must be non-null, and so must its context
        // field.
        RecyclerView.SmoothScroller scroller = new LcRecyclerView.TopLinearSmoothScroller(this.host.context);
        scroller.setTargetPosition(position);
        this.startSmoothScroll(scroller);
    }

    /**
     * Set once by the constructor and used only as the scroller's context source.
     */
    public final BaseRollHelper host;
}
