/*
 * Makes header rows span the whole width. For a GridLayoutManager it wraps the current span-size
 * lookup; for a StaggeredGridLayoutManager it sets the full-span flag of each bound holder.
 * applyHeaderSpan reads the layout manager at call time, so it must run after one is attached.
 * applyFullSpan works on a single item's layout params, so it has to run for each holder as it is
 * bound.
 */
package ui.focus;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.callevex.module.fragment.playback.utils.RecyclerViewAdapter;
import com.callevex.module.fragment.playback.utils.RecyclerViewHolder;

/**
 * 针对 RecyclerView 的Header占满的SpanSize处理
 */
 public final class GridSpans {
    
    /**
     * 为 Grid 布局设置 Header 占满处理
     * @param recyclerView RecyclerView
     * @param adapter Adapter
     * @param headerViewType Header的ViewType
     */
    public static void applyHeaderSpan(
        RecyclerView recyclerView, 
        RecyclerViewAdapter adapter, 
        int headerViewType
    ) {
        // A null layout manager fails the instanceof check below, so the call then does nothing.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any non-grid layout manager, including StaggeredGridLayoutManager, is left untouched;
        // that case goes through applyFullSpan.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The existing lookup is kept so that non-header positions keep their previous span
            // sizes.
            GridLayoutManager.SpanSizeLookup originalLookup = 
                gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(
                adapter, headerViewType, gridLayoutManager, originalLookup
            ));
        }
    }
    
    /**
     * 为 StaggeredGrid 布局处理 Header 占满
     * @param holder ViewHolder
     * @param adapter Adapter
     * @param fullSpanViewType 需要占满的ViewType
     */
    public static void applyFullSpan(
        RecyclerViewHolder holder, 
        RecyclerViewAdapter adapter,
        int fullSpanViewType) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only staggered-grid layout params carry a full-span flag. Any other params are left
        // alone.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutParams = 
                (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // The view type comes from the holder's position in the latest layout pass.
            int viewType = adapter.getItemViewType(holder.getLayoutPosition());
            // The flag is set both ways, so a recycled holder that last showed a header gets it
            // cleared when it is bound to another type.
            staggeredGridLayoutParams.setFullSpan(viewType == fullSpanViewType);
        }
    }
}
