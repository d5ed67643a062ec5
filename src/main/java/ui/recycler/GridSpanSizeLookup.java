package ui.recycler;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridRollHelper owner;

    public GridSpanSizeLookup(GridRollHelper owner) {
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int i) {
        int i2;
        switch (owner.adapter.getItemViewType(i)) {
            case 0:
                i2 = 3;
                break;
            case 1:
                i2 = 1;
                break;
            default:
                i2 = 2;
                break;
        }
        return i2;
    }
};
