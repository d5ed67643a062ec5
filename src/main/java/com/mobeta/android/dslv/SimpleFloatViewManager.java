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
        ImageView imageview1 = (ImageView)view;
        // The image is cleared before recycling so the view never draws a recycled bitmap.
        imageview1.setImageDrawable(null);
        floatBitmap.recycle();
        floatBitmap = null;
    }

    @Override
    public final ImageView onCreateFloatView(int i)
    {
        DragSortListView flistview = dragSortListView;
        // The child index is header count plus i minus the first visible position. For example, 1
        // header, i = 5 and first visible 3 give child 3. Rows that are off screen return null.
        View view = flistview.getChildAt((flistview.getHeaderViewsCount() + i) - flistview.getFirstVisiblePosition());
        if(view == null)
        {
            return null;
        }
        view.setPressed(false);
        view.setDrawingCacheEnabled(true);
        // The copy is taken before the drawing cache is disabled, because disabling it releases
        // the cached bitmap.
        floatBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        if(imageView == null)
        {
            imageView = new ImageView(flistview.getContext());
        }
        imageView.setBackgroundColor(floatBgColor);
        imageView.setPadding(0, 0, 0, 0);
        imageView.setImageBitmap(floatBitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(view.getWidth(), view.getHeight()));
        return imageView;
    }
}
