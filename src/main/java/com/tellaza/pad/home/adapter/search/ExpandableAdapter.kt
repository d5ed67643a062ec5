/*
 * Shows device search results in a RecyclerView. Each ExpandableItemParent in items becomes a
 * parent row with a channel's name, device id and catalog icon, and any other non-null entry is
 * typed as a child row. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it in. A tap on a parent row goes through
 * ChannelClickListener, which drops rapid repeat taps and otherwise hands the channel to
 * searchActivity. The items list belongs to the owner, which changes it and then calls
 * notifyDataSetChanged.
 */
package com.tellaza.pad.home.adapter.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tellaza.pad.home.R
import com.tellaza.pad.home.search.DeviceSearchActivity
import com.lc.device.model.ChannelLite
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.util.ViewUtil

/**
 * items may be null; then getItemCount is 0 and onBindViewHolder returns at once.
 */
class ExpandableAdapter(private val items: ArrayList<Any>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the parent on every onCreateViewHolder, so Glide in onBindViewHolder works only
     * after a holder has been created.
     */
    private lateinit var mContext: Context
    /**
     * Receives parent-row taps; while it is null, taps are only tracked.
     */
    var searchActivity: DeviceSearchActivity? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        when (viewType) {
            ExpandableItemParentViewHolder.TYPE_PARENT -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.expandable_item_parent, parent, false)
                val iconImage = itemView.findViewById<ImageView>(R.id.device_icon_image)
                val nameText = itemView.findViewById<TextView>(R.id.device_name_text)
                val serialText = itemView.findViewById<TextView>(R.id.device_serial_text)
                val expandIcon = itemView.findViewById<ImageView>(R.id.expand_image)
                return ExpandableItemParentViewHolder(itemView, nameText, expandIcon, serialText, iconImage)
            }

            // Type 1 is the value getItemViewType returns for every non-parent entry.
            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.expandable_item_child, parent, false)
                val nameText = itemView.findViewById<TextView>(R.id.channel_name_text)
                val serialText = itemView.findViewById<TextView>(R.id.channel_serial_text)
                val iconImage = itemView.findViewById<ImageView>(R.id.channel_icon_image)
                return ExpandableItemChildViewHolder(itemView, nameText, serialText, iconImage)
            }

            else -> throw IllegalStateException("Incorrect ViewType found")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // RecyclerView does not ask for view types when getItemCount is 0, so with a null list
        // this throw is normally not reached.
        val thisItems = this.items ?: throw IllegalStateException("Null object added")
        return if (thisItems[position] is ExpandableItemParent) {
            ExpandableItemParentViewHolder.TYPE_PARENT
        } else if (thisItems[position] != null) {
            1
        } else {
            throw IllegalStateException("Null object added")
        }
    }

    override fun getItemCount(): Int {
        return this.items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val thisItems = this.items ?: return
        when {
            thisItems[position] is ExpandableItemParent -> {
                val parentViewHolder = holder as ExpandableItemParentViewHolder
                val parentItem = thisItems[position] as ExpandableItemParent
                val channel = parentItem.channel
                // A null channel name is shown as empty text.
                parentViewHolder.nameText.text = channel.channelName ?: ""
                parentViewHolder.serialText.text = channel.deviceId
                val imageView = parentViewHolder.expandIcon
                // The arrow is hidden on every parent row; the image chosen from isExpanded below
                // shows only if something makes it visible again.
                imageView.visibility = View.GONE
                val iconUrl = channel.catalogIcon
                // device_icon_ipc is shown while the icon loads and stays if the load fails.
                Glide.with(mContext).load(iconUrl).placeholder(R.drawable.device_icon_ipc)
                    .error(R.drawable.device_icon_ipc).into(parentViewHolder.iconImage)
                imageView.setImageResource(if (parentItem.isExpanded) R.drawable.home_btn_search_packup else R.drawable.home_btn_search_unfold)
                // A new listener is set on every bind, so a recycled row always opens the channel
                // now at this position.
                holder.itemView.setOnClickListener(ChannelClickListener((thisItems[position] as ExpandableItemParent).channel))
            }

            thisItems[position] != null -> {
                val childViewHolder = holder as ExpandableItemChildViewHolder
                val channelItemOwner = thisItems[position] as ExpandableItemChild
                val channelOwner = thisItems[position] as ExpandableItemChild
                // binding a child row always fails here
                throw NullPointerException("dataInfo")
            }

            else -> throw IllegalStateException("Incorrect ViewHolder found")
        }
    }

    inner class ChannelClickListener(private val lite: ChannelLite) : View.OnClickListener {

        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            // A fast repeat tap is still reported to analytics but opens nothing.
            if (ViewUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            searchActivity?.onExpandParentListener(lite)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
