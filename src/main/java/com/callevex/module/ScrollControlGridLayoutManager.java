/*
 * A GridLayoutManager whose layout pass catches IndexOutOfBoundsException from the base class and
 * prints it, so a failed layout does not crash the RecyclerView; both constructors only forward to
 * GridLayoutManager.
 */
package com.callevex.module;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollControlGridLayoutManager extends GridLayoutManager {
    public ScrollControlGridLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public ScrollControlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // 布局时的越界异常只打印，不抛出
            e.printStackTrace();
        }
    }
}
