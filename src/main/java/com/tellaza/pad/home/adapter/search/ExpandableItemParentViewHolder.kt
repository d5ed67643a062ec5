/*
 * Keeps the views of one parent search-result row, so ExpandableAdapter can fill them on each bind
 * without looking them up again.
 */
package com.tellaza.pad.home.adapter.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellaza.pad.home.R

class ExpandableItemParentViewHolder(
        itemView: View,
        val nameText: TextView,
        val expandIcon: ImageView,
        val serialText: TextView,
        val iconImage: ImageView,
) : RecyclerView.ViewHolder(itemView) {

    init {
        // Selection lets the name scroll as a marquee when the layout sets that ellipsize mode.
        nameText.isSelected = true
        // Only a starting image; onBindViewHolder replaces it from the item's isExpanded.
        expandIcon.setImageResource(R.drawable.home_btn_search_packup)
    }

    companion object {
        const val TYPE_PARENT = 0
    }
}
