/*
 * Runnable that casts its target according to type. 0 treats it as a TvHomeAdapter and refreshes
 * and reveals an item, 1 as a RecyclerView that jumps to a position, 2 as a TvHomeFragment whose
 * grid is smooth-scrolled, 3 as a HomeGridLayoutManager that posts a further runnable, and any
 * other value as a RecordBusViewHolder whose scroll helper is moved. Type and target must be
 * paired correctly, because a mismatch throws ClassCastException when the runnable runs.
 */
package com.tellaza.pad.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.pad.home.views.HomeGridLayoutManager;
import com.tellaza.pad.playback.ui.VericalRecyclerViewScrollHelper;

import app.playback2.RecordBusViewHolder;

/**
 * 按 type 执行不同的刷新或滚动逻辑
 */
public final class HomeDispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int position;

    public HomeDispatchRunnable(Object target, int position, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (type) {
            case TYPE_DISPATCH_FOCUS: {
                TvHomeAdapter adapter = (TvHomeAdapter) target;
                // The item is redrawn first and then scrolled into view through the adapter's
                // scrollToVisible.
                adapter.notifyItemChanged(position);
                adapter.scrollToVisible(position);
                break;
            }

            case TYPE_SCROLL_TO_VISIBLE: {
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.scrollToPosition(position);
                break;
            }

            case TYPE_SCROLL_TO_POSITION: {
                TvHomeFragment fragment = (TvHomeFragment) target;
                LinearLayoutManager layoutManager = fragment.getGridLayoutManager();

                // A view is returned only if the position is currently laid out. In that case the
                // grid scrolls by the exact distance that puts the view's top 10px below the list
                // top. Example: a top of 250 gives smoothScrollBy(0, 240). An off-screen position
                // falls back to smoothScrollToPosition.
                View view = (layoutManager != null) ? layoutManager.findViewByPosition(position) : null;
                if (view != null) {
                    int offset = view.getTop() - 10; // 10px offset
                    if (fragment.gridView != null) {
                        fragment.gridView.smoothScrollBy(0, offset);
                    }
                } else {
                    if (fragment.gridView != null) {
                        fragment.gridView.smoothScrollToPosition(position);
                    }
                }
                break;
            }

            case TYPE_SCROLL_BY_CURRENT: {
                HomeGridLayoutManager layoutManager = (HomeGridLayoutManager) target;
                // The fragment is reached through the layout manager's listener, so that listener
                // must be set before this runs.
                TvHomeFragment fragment = layoutManager.listener.fragment;
                if (fragment.gridView != null) {
                    // Posting with type 2 queues the follow-up on the grid's message queue, so it
                    // runs after work that is already pending.
                    fragment.gridView.post(new androidx.core.content.res.HomeGridRunnable(fragment, position, 2));
                }
                break;
            }

            default: {
                // A holder without a scroll helper is skipped.
                VericalRecyclerViewScrollHelper scrollHelper = ((RecordBusViewHolder) target).getScrollHelper();
                if (scrollHelper != null) {
                    scrollHelper.scrollToPosition(position, 1.0, true, true);
                }
                break;
            }
        }
    }

    /**
     * These values are what callers pass as the constructor's third argument; any other value
     * falls to the default branch.
     */
    private static final int TYPE_DISPATCH_FOCUS = 0;
    private static final int TYPE_SCROLL_TO_VISIBLE = 1;
    private static final int TYPE_SCROLL_TO_POSITION = 2;
    private static final int TYPE_SCROLL_BY_CURRENT = 3;
}
