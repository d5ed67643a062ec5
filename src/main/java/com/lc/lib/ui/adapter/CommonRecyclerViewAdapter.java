/*
 * Base RecyclerView adapter that shows every element of items with one layout. layoutId doubles as
 * the view type, so onCreateViewHolder receives it and inflates it directly. Each new holder gets
 * its view cache and root view here, plus a click listener built from the holder and
 * clickCallback, and subclasses fill the views in bindItem.
 */
package com.lc.lib.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.TypedCallback;

import ui.dialog.MultiChoiceDismissListener;

import java.util.ArrayList;

public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter {

    public Context context;

    /**
     * Raw list backing the adapter; it must be non-null before the RecyclerView asks for a count.
     */
    public ArrayList items;

    public int layoutId;

    public TypedCallback clickCallback;

    public RecyclerView recyclerView;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A zero id would reach inflate as the view type, so it is rejected up front.
        if (layoutId == 0){
            throw new RuntimeException("no layout id");
        }
        return layoutId;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommonRecyclerViewHolder vh = (CommonRecyclerViewHolder) holder;
        Object item = this.items.get(position);
        bindItem(vh, (T) item);
    }

    public abstract void bindItem(CommonRecyclerViewHolder vh, T item);

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(view);
        holder.rootView = view;
        holder.views = new SparseArray<>();
        view.setOnClickListener(new MultiChoiceDismissListener(holder, view, clickCallback));
        return holder;
    }
}
