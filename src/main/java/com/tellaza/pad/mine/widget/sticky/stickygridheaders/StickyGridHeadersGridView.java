package com.tellaza.pad.mine.widget.sticky.stickygridheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView that shows a StickyGridHeadersAdapter with a header row above each section. Item
 * clicks reach the listener with the wrapped adapter's position; clicks on headers and empty cells
 * are not passed on.
 */
public class StickyGridHeadersGridView extends GridView {
    public StickyGridHeadersBaseAdapterWrapper adapterWrapper;
    // No initializer: GridView's constructor sets the columns from the layout before field initializers would run.
    private int columns;
    private boolean headersIgnorePadding;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof StickyGridHeadersAdapter) {
            adapterWrapper = new StickyGridHeadersBaseAdapterWrapper((StickyGridHeadersAdapter) adapter);
            adapterWrapper.setNumColumns(columns);
            super.setAdapter(adapterWrapper);
        } else {
            adapterWrapper = null;
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        columns = Math.max(1, numColumns);
        if (adapterWrapper != null) {
            adapterWrapper.setNumColumns(columns);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int fitted = getNumColumns();
        if (fitted > 0 && fitted != columns) {
            columns = fitted;
            if (adapterWrapper != null) {
                adapterWrapper.setNumColumns(columns);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /** Whether headers span the grid's padding too (kept; the header row lies inside the grid). */
    public void setHeadersIgnorePadding(boolean ignore) {
        headersIgnorePadding = ignore;
    }

    public boolean getHeadersIgnorePadding() {
        return headersIgnorePadding;
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapterWrapper == null) {
                    listener.onItemClick(parent, view, position, id);
                    return;
                }
                int item = adapterWrapper.translatePosition(position).position;
                if (item >= 0) {
                    listener.onItemClick(parent, view, item, id);
                }
            }
        });
    }
}
