package com.callevex.module.fragment.playback.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import playback.RecordItem;

/**
 * A list of several view types: each item in mData carries its entry and its view type, the
 * subclass gives each type's layout and binds the entries; a click on an item goes to listener.
 */
public abstract class RecyclerViewAdapter<E, I extends RecordItem<E>> extends RecyclerView.Adapter<RecyclerViewHolder> {
    public List<I> mData;
    public OnItemClickListener listener;
    /** The layout of a view type that has none of its own (0: none). */
    public final int defaultLayoutRes;

    public RecyclerViewAdapter(int defaultLayoutRes) {
        this.defaultLayoutRes = defaultLayoutRes;
    }

    protected abstract int getItemLayoutRes(int itemViewType);

    public abstract void onBindViewHolder(RecyclerViewHolder holder, E item);

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutRes = getItemLayoutRes(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes != 0 ? layoutRes : defaultLayoutRes, parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        onBindViewHolder(holder, mData.get(position).entry);
    }

    /** Told of a click on the item at a position of the list. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
