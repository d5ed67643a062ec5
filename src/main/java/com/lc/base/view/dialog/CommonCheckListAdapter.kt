/*
 * RecyclerView adapter for the shared check list. onCreateViewHolder inflates
 * check_list_item_layout into a ViewHolder that caches its icon, text, checkbox and background
 * views for onBindViewHolder to fill.
 */
package com.lc.base.view.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lc.base.R

/**
 * 通用的清单选择列表 Adapter
 */
 class CommonCheckListAdapter : RecyclerView.Adapter<CommonCheckListAdapter.ViewHolder>() {

     override fun onBindViewHolder(holder: ViewHolder, position: Int) {

     }

     override fun getItemCount(): Int {
         return 0
     }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.check_list_item_layout, parent, false))
     }

    inner class ViewHolder(
        val containerView: View
    ) : RecyclerView.ViewHolder(containerView) {
        /**
         * Views are found once per holder, so rebinding a recycled row needs no further lookups.
         */
        val ivIcon: ImageView = containerView.findViewById(R.id.iv_icon)
        val tvContent: TextView = containerView.findViewById(R.id.tv_content)
        val ivCheckbox: ImageView = containerView.findViewById(R.id.iv_checkbox)
        val bgView: View = containerView.findViewById(R.id.bg_view)
    }
}
