/*
 * ViewHolder whose findView looks child views up by id under rootView and caches them in views;
 * the adapter assigns both fields first.
 */
package com.lc.lib.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {

    public SparseArray<View> views;

    public View rootView;

    public CommonRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final <T extends View> T findView(@IdRes int id) {

        T t = (T)views.get(id);
        if (t == null) {
            t = rootView.findViewById(id);
            // An id that is not found stores null, so it is looked up again on every call.
            views.put(id, t);
        }
        return t;
    }
}
