/*
 * Adapter for a RecyclerView list of records with three row types: a sticky head with a title, a
 * normal record card and a footer. The constructor resolves one password for the whole list, from
 * a channel lookup or else the device password manager. That password is stored on each
 * thumbnail's tags and passed to the image downloader. Binding a normal row sizes the card from
 * screen height, formats the start time and duration, and loads a cloud cover through Universal
 * Image Loader. A load is skipped when the view's tags show the same URL and password.
 */
package com.callevex.module.fragment.playback.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.tellaza.pad.base.R as BaseR
import com.lc.base.R as LcR
import com.lc.login.component.fragment.FocusHighlightListener
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.callevex.module.R
import com.callevex.module.fragment.playback.utils.RecyclerViewAdapter
import com.callevex.module.fragment.playback.utils.RecyclerViewHolder
import app.ui.handlers.FocusHandler
import image.RoundedCornersTransformation
import app.callback.MultiCallback
import app.base.ChannelContext
import app.base.ChannelFactory
import device.password.DevicePasswordManager
import playback.RecordEntry
import playback.RecordItem
import ui.focus.FocusHighlighter
import ui.focus.GridSpans
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Stock类　适配器
 */
class StockAdapter(c: Context?, records: ArrayList<RecordItem<RecordEntry>>?, channelContext: ChannelContext?) : RecyclerViewAdapter<RecordEntry, RecordItem<RecordEntry>>(0) {
    /**
     * Assigned when the footer row is bound, and null until then.
     */
    var topCard: CardView? = null
    val context: Context
    /**
     * Two-digit year-month-day followed by 24-hour time. The US locale keeps the digits ASCII.
     */
    private val timeFormat: SimpleDateFormat by lazy { SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.US) }
    /**
     * A single Date is reused on each bind by setting its time, so no new object is allocated per
     * row.
     */
    private val date = Date(0L)
    val background: FocusHighlighter

    var selectedPosition: Int = -1
    /**
     * Kept on each thumbnail as a tag, so a different password makes the next bind reload the
     * cover.
     */
    private var password: String? = null

    private val displayOptions: DisplayImageOptions

    init {
        context = c!!
        mData = records
        // 设置选中提示效果
        // 选中后的背景色
        val highlighter = FocusHighlighter(c)
        highlighter.setShadowResource(LcR.color.transparent)
        background = highlighter
        val transformation = RoundedCornersTransformation(c, c.resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat())
        val centerCrop = RequestOptions().transform(transformation)

        records?.also {

            // The device, channel and product ids are taken from the element at index 1 of the
            // records list.
            val did = it[1]?.entry?.info?.did
            val channelNo = it[1]?.entry?.info?.cid
            val channelType = it[1]?.entry?.info?.pid
            var newPassword: String? = null

            // The lookup runs only when there is a device id and a channelContext; otherwise
            // password stays null.
            if (did != null && channelContext != null) {
                if (channelType != null) {
                    newPassword = ChannelFactory.getDevicePassword(did, channelNo.toString(), channelType)
                }

                // When the channel lookup gave nothing or was skipped, fall back to the device
                // password for channelContext.deviceId.
                if (TextUtils.isEmpty(newPassword)) {
                    // Double-checked creation of the shared DevicePasswordManager under its class
                    // lock, so concurrent callers build at most one instance.
                    if (DevicePasswordManager.instance == null) {
                        synchronized(DevicePasswordManager::class.java) {
                            if (DevicePasswordManager.instance == null) {
                                DevicePasswordManager.instance = DevicePasswordManager()
                            }
                        }
                    }
                    newPassword =
                        DevicePasswordManager.instance!!.getDevicePassword(channelContext.deviceId)
                }

                // The list is refreshed only when the resolved password differs from the stored
                // one.
                if (password != newPassword) {
                    password = newPassword
                    notifyDataSetChanged()
                }
            }
        }


        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. The locked cover stands in
        // while loading, for an empty URI and on failure. Images are cached in memory and on disk,
        // and EXIF orientation is applied.
        displayOptions = DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnLoading(BaseR.drawable.play_module_common_cover_locked_small)
            .showImageForEmptyUri(BaseR.drawable.play_module_common_cover_locked_small)
            .showImageOnFail(BaseR.drawable.play_module_common_cover_locked_small)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build()
    }

    /**
     * Maps the three type constants to layouts and returns 0 for any other type.
     */
    protected override fun getItemLayoutRes(itemViewType: Int): Int {
        when (itemViewType) {
            ITEM_TYPE_HEAD -> {
                return R.layout.activity_media_record_list_head
            }

            ITEM_TYPE_FOOT -> {
                return R.layout.activity_media_record_list_bottom
            }

            ITEM_TYPE_NORMAL -> {
                return R.layout.play_module_record_list_adapter
            }
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder?, item: RecordEntry) {
        val itemType = holder?.getItemViewType()
        // The typeface is created from the asset file on every head bind.
        if (itemType != null && itemType == ITEM_TYPE_HEAD) {
            (holder!!.getView(R.id.item_stock_sticky_head) as TextView)
                .setText(item.title)
            (holder.getView(R.id.item_stock_sticky_head) as TextView)
                .setTypeface(Typeface.createFromAsset(context.assets, "fonts/MiSans-Medium.ttf"))
        } else if (itemType != null && itemType == ITEM_TYPE_NORMAL) {
            val layout = holder!!.getView(R.id.root_layout)
            // Height is screen height / 3.8, and width is 16:9 of that minus 95 px. For example,
            // 1080 px gives 284.2 → 284, and 284·16/9 − 95 = 409.9 → 409.
            layout.layoutParams.height = (context.getApplicationContext().resources.displayMetrics.heightPixels / 3.8).toInt()
            layout.layoutParams.width = (layout.layoutParams.height * 16f / 9 - 95).toInt()
            val recoreInfo = item.info
            (holder.getView(R.id.tv_time) as TextView)
                .setText(timeFormat.format(date.apply { setTime(recoreInfo.startTime) }))
            // Milliseconds become whole seconds, printed as minutes'seconds". For example, 125000
            // ms → 125 s → 02'05", and 45 s → 00'45".
            val duration = (recoreInfo.endTime - recoreInfo.startTime) / 1000
            val textDuration: String =
                if (duration / 60 > 0) String.format(Locale.US, "%02d'%02d\"", duration / 60, duration % 60)
                        else String.format(Locale.US, "%02d'%02d\"", 0, duration % 60)
            (holder.getView(R.id.tv_duration) as TextView).setText(textDuration)

            val previewPic = recoreInfo.backgroudThumbUrl
            // Local records and empty URLs get the default cover. Both tags are cleared, so a
            // later cloud bind on this recycled view fails the tag check and loads.
            if (TextUtils.isEmpty(previewPic) || !recoreInfo.isCloud) {
                (holder.getView(R.id.iv_thumb) as ImageView).setTag(TAG_IMAGE_URL, null)
                (holder.getView(R.id.iv_thumb) as ImageView).setTag(TAG_PASSWORD, null)
                (holder.getView(R.id.iv_thumb) as ImageView).setImageDrawable(context.resources.getDrawable(BaseR.drawable.play_module_common_defaultcover_small))
            } else {
                // Reloads when either tag is missing or differs from the current URL or password.
                // A recycled holder showing the same cover with the same password skips the load.
                if ((holder.getView(R.id.iv_thumb) as ImageView).getTag(TAG_IMAGE_URL) == null ||
                    !TextUtils.equals(previewPic, (holder.getView(R.id.iv_thumb) as ImageView).getTag(TAG_IMAGE_URL) as String?) ||
                    (holder.getView(R.id.iv_thumb) as ImageView).getTag(TAG_PASSWORD) == null ||
                    !TextUtils.equals(
                        (holder.getView(R.id.iv_thumb) as ImageView).getTag(TAG_PASSWORD) as String?,
                        password
                    )
                ) {
                    (holder.getView(R.id.iv_thumb) as ImageView).setTag(TAG_IMAGE_URL, previewPic)
                    (holder.getView(R.id.iv_thumb) as ImageView).setTag(TAG_PASSWORD, password)
                    // The base options are cloned per image, so the shared displayOptions never
                    // carry one row's downloader extra.
                    ImageLoader.getInstance().displayImage(
                        previewPic, ImageViewAware(holder.getView(R.id.iv_thumb) as ImageView),
                        // The cover's decoder (encrypted covers) rides with the options.
                        DisplayImageOptions.Builder().cloneFrom(displayOptions)
                            .extraForDownloader(MultiCallback(password, recoreInfo.did, null)).build()
                    )
                }
            }
            // Normal rows get a FocusHandler that holds this holder and adapter.
            holder.itemView.onFocusChangeListener = FocusHandler(4, holder, this)
        } else if (itemType != null && itemType == ITEM_TYPE_FOOT) {
            // The footer exposes its cvTop card through topCard.
            topCard = holder!!.getView(R.id.cvTop) as CardView
            holder.itemView.onFocusChangeListener = FocusHighlightListener(1, this)
        }
    }

    /**
     * The head and foot types are handed to GridSpans when the adapter attaches, and again for
     * each holder that attaches to the window.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        GridSpans.applyHeaderSpan(recyclerView, this, ITEM_TYPE_HEAD)
        GridSpans.applyHeaderSpan(recyclerView, this, ITEM_TYPE_FOOT)
        GridSpans.applyHeaderSpan(recyclerView, this, ITEM_TYPE_HEAD)
    }

    override fun onViewAttachedToWindow(holder: RecyclerViewHolder) {
        GridSpans.applyFullSpan(holder, this, ITEM_TYPE_HEAD)
        GridSpans.applyFullSpan(holder, this, ITEM_TYPE_FOOT)
        GridSpans.applyFullSpan(holder, this, ITEM_TYPE_HEAD)
    }

    fun getLastEndTime(): Long? {
        // the last item is the footer, so the last record sits one before it
        val recordItem = mData[mData.lastIndex - 1]
        // Null when the item, its entry or its info is null.
        return recordItem?.entry?.info?.endTime
    }

    companion object {
        private val TAG_PASSWORD = R.id.play_module_password
        private val TAG_IMAGE_URL = R.id.play_module_image_url

        /**
         * View-type ids that getItemLayoutRes and onBindViewHolder switch on.
         */
        private const val ITEM_TYPE_NORMAL = 1
        private const val ITEM_TYPE_HEAD = 2
        private const val ITEM_TYPE_FOOT = 3
    }
}
