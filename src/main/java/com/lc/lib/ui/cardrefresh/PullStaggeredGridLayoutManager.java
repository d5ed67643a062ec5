/*
 * Staggered grid layout manager whose public positions run one lower than the layout's own.
 * Reported first positions subtract 1 and scroll requests add 1, so both directions stay
 * consistent. While cardState reports no visible item and an offset of 1, vertical scrolls are
 * damped.
 */
package com.lc.lib.ui.cardrefresh;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.refresh.PullRefreshBase;

public class PullStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Must be set before the first vertical scroll, because scrollVerticallyBy reads it without a
     * null check.
     */
    public PullRefreshBase cardState;

    protected PullStaggeredGridLayoutManager() {
        super(0, 0);
    }

    /**
     * Reports each first visible position one lower than the layout's own.
     *
     * @param out for pre-allocating the array
     */
    @Override
    public final int[] findFirstVisibleItemPositions(int[] out) {
        int[] ints = super.findFirstVisibleItemPositions(out);
        for (int i = 0; i < ints.length; i++) {
            // Layout position 0 is reported as -1.
            ints[i] = ints[i] - 1;
        }
        return ints;
    }

    @Override
    public final void scrollToPosition(int position) {
        // Undoes the shift in findFirstVisibleItemPositions: a request for position 4 goes to
        // layout position 5.
        super.scrollToPosition(position + 1);
    }

    @Override
    public final void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position + 1, offset);
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (cardState.isNoItemVisible()) {
            if (cardState.offset == 1) {
                // only half of the distance is passed on to the layout
                int dy0 = dy / 2;
                // With dy 9, dy0 is 4 and the layout gets 5. The method returns 4 plus what the
                // layout used, so the caller counts the held-back half as consumed.
                return dy0 + super.scrollVerticallyBy(dy - dy0, recycler, state);
            }
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public final void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
    }

}
