/*
 * Abstract CursorAdapter base for swipe rows, created with no context and no cursor; getView is
 * final, so subclasses cannot override it.
 */
package com.lc.lib.ui.widget.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class CursorSwipeAdapter extends CursorAdapter {

    // Builds the base view, then always fails with a NullPointerException.
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // Captured before the base call, while the incoming view still shows whether a recycled
        // row was offered.
        boolean flag = view == null;
        super.getView(position, view, viewGroup);
        if(flag) {
            throw null;
        }
        throw null;
    }

    protected CursorSwipeAdapter() {
        super(null, null);
    }
}
