/*
 * RecyclerView adapter base that can show a footer view in the last slot. prepareView stores the
 * footer and refreshes the list. getItemViewType then gives type 1025 to the final position, and
 * onCreateViewHolder and onBindViewHolder route that type away from the subclass hooks.
 */
package com.lc.lib.ui.recycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ViewPreparer;

public abstract class LfRecyclerBaseAdapter<M, VH extends LfRecyclerHolder>
        extends RecyclerView.Adapter
        implements ViewPreparer {


    /**
     * Once set, the footer cannot be cleared through prepareView, because null is ignored there.
     */
    public View footerView;

    @Override
    public final void prepareView(View footerView) {
        if (footerView == null) {
            return;
        }
        this.footerView = footerView;
        // Rebinds everything so the last position is rebuilt with the footer type.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer takes the last position counted by getItemCount, so the count the subclass
        // gives must include that slot.
        boolean footer = footerView != null
                && position == this.getItemCount() - 1;
        if (footer) {
            // footer view type
            return 1025;
        }
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        // The id equals the adapter position, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1024: header view type, 1025: footer view type
        if (viewType == 1024) {
            return new LfRecyclerHolder(null);
        } else if (viewType == 1025) {
            return new LfRecyclerHolder(footerView);
        } else {
            return createItemViewHolder();
        }
    }

    public abstract LfRecyclerHolder createItemViewHolder();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the view type recorded on the holder when it was created.
        int itemViewType = ((LfRecyclerHolder) holder).getItemViewType();
        if (itemViewType == 1024) {
        } else if (itemViewType == 1025) {
        } else {
            // bindItemView receives the holder and its position.
            bindItemView((LfRecyclerHolder) holder, position);
        }
    }

    public abstract void bindItemView(LfRecyclerHolder holder, int position);
}
