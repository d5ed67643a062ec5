/*
 * Wraps an inflated child search-result row for ExpandableAdapter and exposes the row itself as
 * childView.
 */
package com.tellaza.pad.home.adapter.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ExpandableItemChildViewHolder(
    val childView: View,
    nameText: TextView,
    serialText: TextView,
    iconImage: ImageView,
) : RecyclerView.ViewHolder(childView) {

    companion object {
        const val TYPE_CHILD = 0
    }
}
