/*
 * A View that inflates a channel picker into dialogView. A RecyclerView row for each channel shows
 * the device name, an optional channel name, a cover image, an offline badge and a checkbox. The
 * selection lives in selectedMap keyed by signKey. It is seeded from the preselected list and
 * changed by setSelect, the select-all button and setData. The select-all state follows whether
 * the map size equals the channel count. Play hands a copy of the selected values to actions, and
 * cancel closes the preview fragment's business layout.
 */
package com.tellaza.pad.ui

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.show
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.MultiCallback
import app.base.ChannelContext
import com.bumptech.glide.Glide
import com.tellaza.pad.base.R
import com.tellaza.pad.ui.item_dectoration.ChannelEditItemDectoration
import com.lc.lib.ui.widget.RoundedImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.download.ImageDownloader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.nostra13.universalimageloader.core.imageaware.ViewAware
import reflect2.MiscHelpers
import kotlinx.serialization.AppServices
import livepreview.LivePreviewController
import com.callevex.module.fragment.LCMediaLivePreviewFragment

class ChannelSelectDialog(
    controller: LivePreviewController,
    context: Context?,
    channelList: ArrayList<ChannelContext> ,
    mSecetedList:ArrayList<ChannelContext>,
    actions: (List<ChannelContext>) -> Unit
) : View(context) {
    /**
     * This holds the same list object passed in as channelList rather than a copy, so later
     * changes the caller makes to that list show up in the rows.
     */
    val channels: ArrayList<ChannelContext>
    val dialogView: View
    val recyclerView: RecyclerView
    val cancelButton: ImageView
    val selectAllButton: ImageView
    val playButton: TextView

    /**
     * A second channel with the same signKey replaces the first, so the size comparisons against
     * channels only line up when keys are unique.
     */
    val selectedMap = HashMap<String, ChannelContext>()


    /**
     * These are the base Universal Image Loader options: a default picture for loading, empty URLs
     * and failures, no memory or disk cache, and RGB_565 decoding. They are built on first use and
     * cloned for each cover.
     */
    private val displayOptionsLazy: Lazy<DisplayImageOptions> = lazy {
        DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.common_bg_message_default) //Resource stub picture
            .showImageForEmptyUri(R.mipmap.common_bg_message_default) //Loading a null address picture
            .showImageOnFail(R.mipmap.common_bg_message_default) //Loading failed picture
            .cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(false)
            .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).extraForDownloader("网络").build()
    }
    private val mCorridorDisplayImageOptions by displayOptionsLazy

    val adapter: ChannelAdapter

    init {
        val inflater = LayoutInflater.from(context)
        dialogView = inflater.inflate(R.layout.play_module_editshowdialog, null)
        channels = channelList
        recyclerView = dialogView.findViewById(R.id.edit_recyclerview)
        cancelButton = dialogView.findViewById(R.id.edit_cancle)
        selectAllButton = dialogView.findViewById(R.id.iv_select_all)
        playButton = dialogView.findViewById(R.id.btn_play_channels)
        // The map is seeded before the select-all check at the end of init, so a fully preselected
        // list opens with select-all already on.
        mSecetedList.forEach {
            selectedMap[it.signKey] = it
        }
        adapter = ChannelAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(ChannelEditItemDectoration())
        recyclerView.adapter = adapter
        isFocusable = true
        // The empty listener makes the root clickable, so it consumes taps that would otherwise
        // fall through to views behind it.
        dialogView.setOnClickListener { }
        // Cancel closes the business layout only when the controller's fragment is an
        // LCMediaLivePreviewFragment; with any other fragment the tap does nothing.
        cancelButton.setOnClickListener { (controller.fragment as? LCMediaLivePreviewFragment)?.businessLayout?.setOpen(false) }
        // This switches between no selection and every channel, replacing any partial selection.
        // For example, with 3 channels, 1 selected and the button off, all 3 become selected and
        // the button turns on.
        selectAllButton.setOnClickListener {
            if (selectAllButton.isSelected) {
                selectedMap.clear()
                selectAllButton.isSelected = false
            } else {
                channels.forEach { selectedMap[it.signKey] = it }
                selectAllButton.isSelected = true
            }
            // Rebinding every row refreshes each checkbox from selectedMap.
            adapter.notifyDataSetChanged()
        }
        // A fresh ArrayList of the map values is passed, so its order follows HashMap iteration,
        // not the channel list.
        playButton.setOnClickListener { actions(ArrayList(selectedMap.values)) }
        // With an empty channel list and nothing preselected, 0 == 0 also turns select-all on.
        if (channels.size == selectedMap.size) {
            selectAllButton.isSelected = true
        }
    }


    /**
     * The given channels are added to the current selection without clearing it, and the rows are
     * rebound; the select-all button's state is left as it was.
     */
    fun setData(selectMap: List<ChannelContext>){
        selectMap.forEach {
            selectedMap[it.signKey] = it
        }
        adapter?.notifyDataSetChanged()
    }

    inner class ChannelAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return channels.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates ChannelHolder.
            val channeler = holder as ChannelHolder
            val bean = channels[position]
            val deviceName = bean.deviceName
            channeler.deviceNameView.text = deviceName

            val multiCh = bean.multiChannel
            val nameView = channeler.channelNameView
            // The else branch hides the channel name again on recycled rows that showed it for a
            // previous multi-channel bean.
            if (multiCh) {
                nameView.text = bean.channelName
                nameView.show()
            } else {
                nameView.hide()
            }
            Glide.with(context).load(getImageUrl(bean)).placeholder(R.mipmap.common_bg_message_default)
                .error(R.mipmap.common_bg_message_default).into(channeler.coverView)
// 显示缩略图
            val url = getImageUrl(bean)
            // A null or empty URL skips the loader and shows the default picture directly.
            if (!TextUtils.isEmpty(url)) {
                val imageView = channeler.coverView
                // Passing false stops the loader from checking the view's actual measured size.
                val imageAware: ViewAware = ImageViewAware(imageView, false)
                // The cover's decoder (encrypted covers) rides with the options.
                ImageLoader.getInstance().displayImage(
                    url, imageAware,
                    DisplayImageOptions.Builder().cloneFrom(mCorridorDisplayImageOptions)
                        .extraForDownloader(MultiCallback(bean.deviceId)).build()
                )
            } else {
                channeler.coverView.setImageResource(R.mipmap.common_bg_message_default)
            }

            // The checkbox state is read from selectedMap on every bind, so recycled rows never
            // keep another channel's state.
            val isSelect = selectedMap.containsKey(bean.signKey)
            val checkBox = channeler.checkBox
            checkBox.isSelected = isSelect
            val isOffline = bean.isChannelOffline
            channeler.offlineView.setVisible(isOffline)
            // All four click targets call the same toggle and pass this row's checkbox, so the
            // tick updates without a rebind.
            channeler.itemView.setOnClickListener { setSelect(this@ChannelSelectDialog, bean, checkBox) }
            nameView.setOnClickListener { setSelect(this@ChannelSelectDialog, bean, checkBox) }
            channeler.coverView.setOnClickListener { setSelect(this@ChannelSelectDialog, bean, checkBox) }
            checkBox.setOnClickListener { setSelect(this@ChannelSelectDialog, bean, checkBox) }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.play_module_channel_list_item_layout, parent, false)
            val holder = ChannelHolder(view)
            return holder
        }

    }

    /**
     * The row's views are looked up once per holder; itemView must be non-null or the constructor
     * throws.
     */
    class ChannelHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        val deviceNameView: TextView
        val channelNameView: TextView
        val checkBox: ImageView
        val coverView: RoundedImageView
        val offlineView: TextView

        init {
            deviceNameView = itemView!!.findViewById(R.id.tv_device_name)
            checkBox = itemView.findViewById(R.id.checkbox_item_selected)
            channelNameView = itemView.findViewById(R.id.tv_channel_name)
            coverView = itemView.findViewById(R.id.iv_channel_cover)
            offlineView = itemView.findViewById(R.id.tv_offline_cover)
        }
    }
    companion object {

        val DEFAULT_FLAG = 0

        private fun getImageUrl(bean: ChannelContext): String? {
            val type = bean.picConfig.picType
            var imageUrl: String? = null
            if ("auto".equals(type, ignoreCase = true)) {
                imageUrl = ImageDownloader.Scheme.FILE.wrap(AppServices.coverImagePath(bean.deviceId, bean.channelNo.toString()))
            } else {
                imageUrl = bean.picConfig.picUrl
            }
            return imageUrl
        }

        /**
         * This toggles one channel by signKey, mirrors the new state on the checkbox and
         * recomputes select-all. For example, with 4 channels and 3 selected, tapping the fourth
         * gives 4 == 4 and select-all turns on; tapping it again turns select-all off. bean and
         * checkBox must be non-null.
         */
        fun setSelect(target: ChannelSelectDialog, bean: ChannelContext?, checkBox: ImageView?) {
            val isSelect = target.selectedMap.containsKey(bean!!.signKey)
            if (isSelect) {
                target.selectedMap.remove(bean.signKey)
                checkBox!!.isSelected = false
            } else {
                target.selectedMap[bean.signKey] = bean
                checkBox!!.isSelected = true
            }
            val isSelectAll = target.channels.size == target.selectedMap.size
            target.selectAllButton.isSelected = isSelectAll
        }
    }
}
