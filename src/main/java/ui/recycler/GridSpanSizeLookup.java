/*
 * Sets how many grid columns each item spans, from the item's view type in the owner's adapter.
 */
package ui.recycler;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridRollHelper owner;

    public GridSpanSizeLookup(GridRollHelper owner) {
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int position) {
        int spanSize;
        // Type 0 spans 3 columns, type 1 spans 1, any other type spans 2; owner.adapter must be
        // set first.
        switch (owner.adapter.getItemViewType(position)) {
            case 0:
                spanSize = 3;
                break;
            case 1:
                spanSize = 1;
                break;
            default:
                spanSize = 2;
                break;
        }
        return spanSize;
    }
};
