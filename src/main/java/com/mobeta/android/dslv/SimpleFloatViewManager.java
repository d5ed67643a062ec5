/*
 * Builds the floating image of a row that is being dragged in a DragSortListView.
 * onCreateFloatView copies the row's drawing cache into a bitmap and shows it in a single reused
 * ImageView sized to the row, and onDestroyFloatView clears the image and recycles the bitmap. The
 * bitmap lives in floatBitmap between the two calls, and the public fields are set by nothing
 * here, so dragSortListView must be assigned before the first create.
 */
package com.mobeta.android.dslv;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SimpleFloatViewManager implements DragSortListView.FloatViewManager
{
    public ImageView imageView;
    public Bitmap floatBitmap;
    public int floatBgColor;
    public DragSortListView dragSortListView;

    @Override
    public final void onDestroyFloatView(View view) {
        ((ImageView)view).setImageDrawable(null);
        floatBitmap.recycle();
        floatBitmap = null;
    }

    @Override
    public final ImageView onCreateFloatView(int position)
    {
        // The child index is header count plus position minus the first visible position. For
        // example, 1 header, position 5 and first visible 3 give child 3. Rows that are off screen
        // return null.
        View view = dragSortListView.getChildAt((dragSortListView.getHeaderViewsCount() + position) - dragSortListView.getFirstVisiblePosition());
        if(view == null)
        {
            return null;
        }
        // The row is unpressed first so the pressed highlight is not captured in the snapshot.
        view.setPressed(false);
        view.setDrawingCacheEnabled(true);
        // The cache belongs to the view and is dropped when caching is turned off on the next
        // line, so it is copied first.
        floatBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        if(imageView == null)
        {
            imageView = new ImageView(dragSortListView.getContext());
        }
        imageView.setBackgroundColor(floatBgColor);
        imageView.setPadding(0, 0, 0, 0);
        imageView.setImageBitmap(floatBitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(view.getWidth(), view.getHeight()));
        return imageView;
    }
}
