/*
 * Span-size lookup that gives positions of the header view type the grid's full span count. Every
 * other position is deferred to the wrapped lookup, or gets 1 when there is none.
 */
package ui.focus;

import androidx.recyclerview.widget.GridLayoutManager;

import com.callevex.module.fragment.playback.utils.RecyclerViewAdapter;

/**
 * 针对 RecyclerView 的Header占满的SpanSize处理
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    
    public final RecyclerViewAdapter adapter;
    public final int headerViewType;
    public final GridLayoutManager layoutManager;
    /**
     * The lookup that was in place when this one was installed. It may be null.
     */
    public final GridLayoutManager.SpanSizeLookup originalLookup;

    public HeaderSpanSizeLookup(
        RecyclerViewAdapter adapter, 
        int headerViewType, 
        GridLayoutManager layoutManager,
        GridLayoutManager.SpanSizeLookup originalLookup) {
        this.adapter = adapter;
        this.headerViewType = headerViewType;
        this.layoutManager = layoutManager;
        this.originalLookup = originalLookup;
    }

    @Override
    public final int getSpanSize(int position) {
        // The span count is read on each call, so headers still fill the row after a later
        // setSpanCount. Example: with 3 spans a header gets 3, and an item gets whatever the
        // original lookup returns, or 1.
        return adapter.getItemViewType(position) == headerViewType ? 
            layoutManager.getSpanCount() : 
            originalLookup != null ? originalLookup.getSpanSize(position) : 1;
    }
}
