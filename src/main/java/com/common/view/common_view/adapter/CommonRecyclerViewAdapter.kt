/*
 * Base adapter for a RecyclerView whose rows all come from one layout resource. The layout id
 * doubles as the view type, so onCreateViewHolder inflates that id and wraps it in a
 * CommonRecyclerViewHolder carrying the click callback. onBindViewHolder then passes the item at
 * each position to the subclass's bindItem.
 */
package com.common.view.common_view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.callback.TypedCallback

import com.common.view.common_view.adapter.holder.CommonRecyclerViewHolder

abstract class CommonRecyclerViewAdapter<T>(mRecyclerView: RecyclerView, val layoutId: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept so each created holder receives the same RecyclerView.
     */
    val recyclerView = mRecyclerView
    val context: Context = mRecyclerView.context
    /**
     * Read only when a holder is created, so setting it after holders exist does not reach those
     * holders.
     */
    var itemClickListener: TypedCallback? = null
    val items = ArrayList<T>()

    final override fun getItemCount() = items.size

    /**
     * Every position returns the same type; a layoutId of 0 throws here before any inflation.
     */
    final override fun getItemViewType(position: Int): Int {
        if (layoutId == 0) {
            throw RuntimeException("no layout id")
        }
        return layoutId
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CommonRecyclerViewHolder.
        bindItem(holder as CommonRecyclerViewHolder, items[position])
    }

    abstract fun bindItem(holder: CommonRecyclerViewHolder, item: T)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommonRecyclerViewHolder(
            recyclerView,
            LayoutInflater.from(context).inflate(viewType, parent, false), itemClickListener
        )
    }
}
