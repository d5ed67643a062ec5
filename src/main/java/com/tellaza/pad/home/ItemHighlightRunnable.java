/*
 * Runnable that finds the view holder at a stored adapter position in the adapter's RecyclerView
 * and runs TvHomeAdapter.animateShake on its item view with the stored mode.
 */
package com.tellaza.pad.home;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHighlightRunnable implements Runnable {
    public final TvHomeAdapter adapter;
    public final int position;
    public final int highlightMode;
    
    public ItemHighlightRunnable(TvHomeAdapter adapter, int position, int highlightMode) {
        this.adapter = adapter;
        this.position = position;
        this.highlightMode = highlightMode;
    }
    
    @Override
    public final void run() {
        RecyclerView recyclerView = adapter.getRecyclerView();
        // Returns null when the position is not currently displayed, so an item that is off-screen
        // or not yet laid out is skipped.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null && holder.itemView != null) {
            TvHomeAdapter.animateShake(highlightMode, holder.itemView);
        }
    }
}
