/*
 * Binds alarm message rows for an editable list, and each item must be a UniAlarmMessageInfo or
 * the cast fails. The title falls back to the unknown-alarm string and the time is shown as
 * HH:mm:ss. The cover is either loaded by ImageLoader with the device id passed to its downloader
 * or, without a URL, replaced by the alarm-type icon from the routed MessageProvider. Row clicks
 * and checkbox changes go to listeners built around this adapter.
 */
package com.tellaza.pad.playback.adapter

import android.text.TextUtils
import android.widget.ImageView
import app.callback.MultiCallback
import app.util.DateUtil
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellaza.pad.base.R
import com.tellaza.pad.playback.bean.UniAlarmMessageInfo
import com.tellaza.pad.playback.bean.UniMessageInfo
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.callevex.module.fragment.playback.plugin.controller.OrderedImageLoadListener
import provider.MessageProvider
import pad.playback.message.MessageCheckListener
import pad.playback.message.TaggedClickListener

class MessageEditAdapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val info = item as UniAlarmMessageInfo
        if (TextUtils.isEmpty(info.title)) holder.setText(R.id.tv_message_title, R.string.alarm_type_unknown) else holder.setText(R.id.tv_message_title, info.title)
        holder.setText(R.id.tv_message_time, DateUtil.formatTime(info.time, "HH:mm:ss"))
        val thumbView = holder.getView<ImageView>(R.id.iv_cover)
        val thumbUrl = info.thumbUrl
        // A null or empty thumbnail URL takes the icon branch.
        if (thumbUrl != null && thumbUrl.length != 0) {
            // The same placeholder is used while loading, for an empty URI and on failure. Images
            // are cached in memory and on disk.
            // The cover's decoder (encrypted covers) rides with the options.
            ImageLoader.getInstance().displayImage(thumbUrl, thumbView, DisplayImageOptions.Builder().showImageOnLoading(R.drawable.play_module_common_cover_locked_small).showImageForEmptyUri(R.drawable.play_module_common_cover_locked_small).showImageOnFail(R.drawable.play_module_common_cover_locked_small).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).extraForDownloader(MultiCallback(null, info.deviceId, null)).build(), OrderedImageLoadListener(1))
        } else {
            // The provider is looked up by route path on every bind, and its icon is chosen from
            // the alarm type and remark.
            val messageProvider = android.support.v4.media.OneLineHelpers.navigation("/message/provider/MessageProvider") as MessageProvider
            thumbView.setImageResource(messageProvider.alarmTypeIcon(info.alarmMessageType, info.remark))
        }
        holder.getView<ConstraintLayout>(R.id.message_item).setOnClickListener(TaggedClickListener(0, holder, this))
        // The read spot shows only for Unread messages.
        holder.setVisible(R.id.iv_message_read_spot, info.readType == UniMessageInfo.ReadType.Unread)
        // A new check listener holding this item is set on each bind, so a recycled row reports
        // for its current item.
        holder.setOnCheckedChangeListener(R.id.delete_checkbox, MessageCheckListener(this, info))
        info.id
        // binding always ends with a NullPointerException
        throw NullPointerException()
    }
}
