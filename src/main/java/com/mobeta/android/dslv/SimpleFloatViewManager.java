package com.mobeta.android.dslv;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SimpleFloatViewManager implements DragSortListView.FloatViewManager
{
    public ImageView e;
    public Bitmap c;
    public int f;
    public DragSortListView g;

    @Override
    public final void onDestroyFloatView(View view) {
        ImageView imageview1 = (ImageView)view;
        // The image is cleared before recycling so the view never draws a recycled bitmap.
        imageview1.setImageDrawable(null);
        c.recycle();
        c = null;
    }

    @Override
    public final ImageView onCreateFloatView(int i)
    {
        DragSortListView flistview = g;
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
        c = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        if(e == null)
        {
            e = new ImageView(flistview.getContext());
        }
        e.setBackgroundColor(f);
        e.setPadding(0, 0, 0, 0);
        e.setImageBitmap(c);
        e.setLayoutParams(new ViewGroup.LayoutParams(view.getWidth(), view.getHeight()));
        return e;
    }
}
