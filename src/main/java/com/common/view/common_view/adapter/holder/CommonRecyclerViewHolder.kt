/*
 * ViewHolder that, when constructed, attaches a HolderClickListener built from itself and the
 * adapter's callback to its whole item view; a null callback is passed through as given.
 */
package com.common.view.common_view.adapter.holder

import android.util.SparseArray
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.callback.TypedCallback

import click.HolderClickListener

class CommonRecyclerViewHolder(
    mRecylerView: RecyclerView,
    private val view: View,
    clickListener: TypedCallback?
) : RecyclerView.ViewHolder(view) {

    private val views = SparseArray<View>()

    init {
        view.setOnClickListener(HolderClickListener(this, clickListener))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
