package com.tellaza.pad.playback.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.common.view.view.common_view.widget.roll.BaseCommonAdapter
import com.common.view.view.common_view.widget.roll.BaseViewHolder
import com.tellaza.pad.base.R
import com.tellaza.pad.playback.bean.ClouldRecordNewInfo
import com.tellaza.pad.playback.ui.holder.CalreRioEditTitleHolder
import com.tellaza.pad.playback.ui.holder.ClouldRecordEditContentHolder

/**
 * The cloud-record edit panel's list: a cell per record (view type 1, one grid column) and a title
 * row (view type 2, the whole row) for a row whose view type is 2. The holders report clicks to
 * the item click listener.
 */
class CalreRioEditAdapter : BaseCommonAdapter<ClouldRecordNewInfo?>() {
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
        inflater = LayoutInflater.from(context)
    }

    fun setItemClickListener(listener: BaseViewHolder.OnItemClickListener) {
        itemClickListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        return if (data[position]?.viewType == 2) 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*, *> {
        val holder: BaseViewHolder<*, *> = if (viewType == 2) {
            CalreRioEditTitleHolder(inflater.inflate(R.layout.iot_cloud_record_edit_title_item, parent, false), context)
        } else {
            ClouldRecordEditContentHolder(inflater.inflate(R.layout.iot_cloud_record_edit_content_item, parent, false), context)
        }
        holder.listener = itemClickListener
        return holder
    }

    /** Rows are the same record when their ids match, and unchanged when also chosen alike. */
    fun buildDiffCallback(old: List<ClouldRecordNewInfo?>?, new: List<ClouldRecordNewInfo?>?): DiffUtil.Callback {
        return object : DiffUtil.Callback() {
            override fun getOldListSize() = old?.size ?: 0

            override fun getNewListSize() = new?.size ?: 0

            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                old!![oldPosition]?.id == new!![newPosition]?.id

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                old!![oldPosition]?.isChoosed == new!![newPosition]?.isChoosed
        }
    }
}
