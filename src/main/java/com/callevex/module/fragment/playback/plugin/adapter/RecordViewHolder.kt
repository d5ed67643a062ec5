/*
 * Holds the four child views of one record cell, looked up by id once when the holder is created
 * so LCRecordAdapter binds without searching again; each cast fails if the layout's view type
 * differs.
 */
package com.callevex.module.fragment.playback.plugin.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callevex.module.R

class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val timeView: TextView = itemView.findViewById<View>(R.id.tv_time) as TextView
    val thumbView: ImageView = itemView.findViewById<View>(R.id.iv_thumb) as ImageView
    val emptyView: ImageView = itemView.findViewById<View>(R.id.tv_empty) as ImageView
    val durationView: TextView = itemView.findViewById<View>(R.id.tv_duration) as TextView

}
