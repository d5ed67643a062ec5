package com.tellaza.pad.mine.widget.sticky.stickygridheaders;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Lays a sectioned adapter out on a grid: each section starts a new row with its header in the
 * first cell (the rest of that row filled with empty cells), and its last row is filled up with
 * empty cells, so every section begins at the left.
 */
public class StickyGridHeadersBaseAdapterWrapper extends BaseAdapter {
    /** Position of a header cell, of an empty cell beside a header, and of an empty cell ending a section. */
    public static final int POSITION_HEADER = -1;
    public static final int POSITION_HEADER_FILLER = -3;
    public static final int POSITION_FILLER = -2;

    private final StickyGridHeadersAdapter delegate;
    private int numColumns = 1;
    /** First item position of each section, and the section's item count. */
    private final ArrayList<int[]> sections = new ArrayList<>();

    public StickyGridHeadersBaseAdapterWrapper(StickyGridHeadersAdapter delegate) {
        this.delegate = delegate;
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildSections();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                buildSections();
                notifyDataSetInvalidated();
            }
        });
        buildSections();
    }

    public StickyGridHeadersAdapter getWrappedAdapter() {
        return delegate;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = Math.max(1, numColumns);
        notifyDataSetChanged();
    }

    private void buildSections() {
        sections.clear();
        int count = delegate.getCount();
        for (int i = 0; i < count; i++) {
            if (i == 0 || delegate.getHeaderId(i) != delegate.getHeaderId(i - 1)) {
                sections.add(new int[]{i, 0});
            }
            sections.get(sections.size() - 1)[1]++;
        }
    }

    private int rowsCells(int items) {
        return ((items + numColumns - 1) / numColumns) * numColumns;
    }

    /** Maps a grid position to the item position (or a POSITION_ constant) and its section. */
    public Position translatePosition(int gridPosition) {
        int start = 0;
        for (int s = 0; s < sections.size(); s++) {
            int[] section = sections.get(s);
            int end = start + numColumns + rowsCells(section[1]);
            if (gridPosition < end) {
                int offset = gridPosition - start;
                if (offset == 0) {
                    return new Position(POSITION_HEADER, s);
                }
                if (offset < numColumns) {
                    return new Position(POSITION_HEADER_FILLER, s);
                }
                int index = offset - numColumns;
                if (index < section[1]) {
                    return new Position(section[0] + index, s);
                }
                return new Position(POSITION_FILLER, s);
            }
            start = end;
        }
        return new Position(POSITION_FILLER, sections.size() - 1);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int[] section : sections) {
            count += numColumns + rowsCells(section[1]);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Position p = translatePosition(position);
        return p.position >= 0 ? delegate.getItem(p.position) : null;
    }

    @Override
    public long getItemId(int position) {
        Position p = translatePosition(position);
        return p.position >= 0 ? delegate.getItemId(p.position) : p.position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Position p = translatePosition(position);
        return p.position >= 0 && delegate.isEnabled(p.position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        Position p = translatePosition(position);
        if (p.position == POSITION_HEADER) {
            return delegate.getViewTypeCount();
        }
        if (p.position < 0) {
            return delegate.getViewTypeCount() + 1;
        }
        return delegate.getItemViewType(p.position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Position p = translatePosition(position);
        if (p.position == POSITION_HEADER) {
            return delegate.getHeaderView(sections.get(p.header)[0], convertView);
        }
        if (p.position < 0) {
            View filler = convertView != null ? convertView : new View(parent.getContext());
            filler.setVisibility(View.INVISIBLE);
            return filler;
        }
        return delegate.getView(p.position, convertView, parent);
    }

    /** An item position of the wrapped adapter (or a POSITION_ constant) and its section index. */
    public static final class Position {
        public final int position;
        public final int header;

        public Position(int position, int header) {
            this.position = position;
            this.header = header;
        }
    }
}
