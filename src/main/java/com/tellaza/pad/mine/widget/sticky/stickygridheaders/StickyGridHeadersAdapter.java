package com.tellaza.pad.mine.widget.sticky.stickygridheaders;

import android.view.View;
import android.widget.ListAdapter;

/**
 * An adapter whose items fall into sections: consecutive items with the same header id share one
 * header, which StickyGridHeadersGridView shows as a row of its own above them.
 */
public interface StickyGridHeadersAdapter extends ListAdapter {
    long getHeaderId(int position);

    /** The header view of the section that the item at position opens. */
    View getHeaderView(int position, View convertView);
}
