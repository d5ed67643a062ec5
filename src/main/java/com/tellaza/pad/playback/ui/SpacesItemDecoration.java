/*
 * A grid item decoration that only clears edges of the offset rect, and only for a
 * GridLayoutManager, since the cast fails for any other manager. Top and left are always set to 0.
 * In vertical grids, right is cleared for the last item of each span line and bottom for non-final
 * rows. In horizontal grids, right is cleared for items in the final line and bottom for the last
 * item of each span line.
 */
package com.tellaza.pad.playback.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int totalCount = layoutManager.getItemCount();
        // totalRow is a ceiling division: 10 items with span 3 leave remainder 1, so there are 4
        // rows.
        int remainCount = layoutManager.getItemCount() % layoutManager.getSpanCount();
        int totalRow = layoutManager.getItemCount() / layoutManager.getSpanCount();
        if (remainCount != 0) {
            totalRow += 1;
        }
        int position = parent.getChildPosition(view);
        // The row is 1-based, so with span 3 position 9 is in row 4.
        int currentRow = (position / layoutManager.getSpanCount()) + 1;
        int orientation = layoutManager.getOrientation();
        if (orientation == GridLayoutManager.VERTICAL) {
            if (currentRow != totalRow) {
                outRect.bottom = 0;
            }
            // (position + 1) % span == 0 marks the last slot of each span line: positions 2, 5 and
            // 8 for span 3.
            if ((position + 1) % layoutManager.getSpanCount() == 0) {
                outRect.right = 0;
            }
            outRect.top = 0;
            outRect.left = 0;
        } else {
            if (remainCount == 0) {
                if (position > totalCount - layoutManager.getSpanCount()) {
                    outRect.right = 0;
                }
            } else if (remainCount != 0) {
                // With a remainder, the final partial line holds the last remainCount positions:
                // 10 items with span 3 give remainder 1, so only position 9 qualifies.
                if (position > totalCount - remainCount - 1) {
                    outRect.right = 0;
                }
            }
            if ((position + 1) % layoutManager.getSpanCount() == 0) {
                outRect.bottom = 0;
            }
            outRect.top = 0;
            outRect.left = 0;
        }

    }
}
