/*
 * Abstract SimpleCursorAdapter base for swipe rows whose getView is final and cannot be overridden
 * by subclasses.
 */
package com.lc.lib.ui.widget.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

public abstract class SimpleCursorSwipeAdapter extends SimpleCursorAdapter {

    // Builds the base view, then always fails with a NullPointerException.
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        boolean flag = view == null;
        super.getView(position, view, viewGroup);
        if(flag) {
            throw null;
        }
        throw null;
    }

    protected SimpleCursorSwipeAdapter() {
        // Passes no context, layout resource 0, no cursor and no column-to-view mappings, so the
        // adapter starts with nothing to bind.
        super(null, 0, null, null, null);
    }
}
