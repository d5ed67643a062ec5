/*
 * Shows recorded clips in a RecyclerView as fixed-size cells with start time, length and cover,
 * and maps a playback time back to a clip. refreshDeviceId picks one key for the whole list from
 * the first record: the stored device password if there is one, else the record's did. When that
 * key changes, it rebinds every cell. onBindViewHolder passes the key, kept in currentDid, to
 * cloud cover loads through Universal Image Loader. Two view tags on each cover remember the URL
 * and key last loaded, so a rebind only starts a new load when either one differs.
 */
package com.callevex.module.fragment.playback.plugin.adapter

import reflect2.MiscHelpers.Companion.setVisible
import android.mobilecommon.jjevent.bean.TransitionInterpolator
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.MultiCallback
import app.base.ChannelFactory
import com.tellaza.pad.entity.RecordInfo
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.callevex.module.R
import app.cloud.pwd.CommonUtils
import reflect2.MiscHelpers
import app.util.Logger
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import com.tellaza.pad.base.R as BaseR

class LCRecordAdapter(context: Context, val records: ArrayList<RecordInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Tag keys are resource ids because View.setTag(int, Object) requires an id from resources.
     */
    companion object {
        @JvmField
        val passwordTagKey = R.id.play_module_password
        @JvmField
        val imageUrlTagKey = R.id.play_module_image_url
    }

    /**
     * The formatter and Date are reused on every bind instead of allocated per cell.
     * SimpleDateFormat is not thread-safe, so both must stay on the binding thread; the pattern
     * uses the default time zone.
     */
    val timeFormat = SimpleDateFormat("HH:mm:ss")
    val tempDate = Date(0)
    val itemWidth = CommonUtils.dpToPx(context, 130.0f)
    /**
     * Integer division keeps a 16:9 ratio, e.g. a width of 390 px gives 390*9/16 = 219 px.
     */
    val itemHeight = (itemWidth * 9 / 16)
    /**
     * Null until a non-empty list is seen; selectedItem -1 means no cell is selected.
     */
    var currentDid: String? = null
    var selectedItem = -1

    /**
     * Kotlin initializes in declaration order, so this runs before imageOptions is set; it only
     * computes currentDid and notifies.
     */
    init {
        refreshDeviceId()
    }

    /**
     * Base options shared by every cover load: loading, empty and failed states all show the small
     * locked cover, results are cached in memory and on disk, and RGB_565 halves bitmap memory
     * against ARGB_8888.
     */
    val imageOptions: DisplayImageOptions = DisplayImageOptions.Builder()
        .bitmapConfig(Bitmap.Config.RGB_565)
        .showImageOnLoading(BaseR.drawable.play_module_common_cover_locked_small)
        .showImageForEmptyUri(BaseR.drawable.play_module_common_cover_locked_small)
        .showImageOnFail(BaseR.drawable.play_module_common_cover_locked_small)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .build()

    fun recordAt(position: Int): RecordInfo {
        return records[position]
    }

    fun indexOfRecord(recordInfo: RecordInfo): Int {
        return records.indexOf(recordInfo)
    }

    /**
     * Only the first record's ids are read, and its key serves every cell. An empty list leaves
     * currentDid unchanged. The rebind fires only when the key really changes.
     */
    fun refreshDeviceId() {
        if (records.isNotEmpty()) {
            var did = records[0].did
            val cid = records[0].cid
            val pid = records[0].pid
            val deviceKey = ChannelFactory.getDevicePassword(did, cid.toString(), pid)
            if (!TextUtils.isEmpty(deviceKey)) {
                did = deviceKey
            }
            if (currentDid != did) {
                currentDid = did
                notifyDataSetChanged()
            }
        }
    }

    // Finds the record for the given time in seconds and writes the position to seek to (ms) into outTime[0]
    fun timeOffset(outTime: LongArray, timestamp: Long): RecordInfo? {
        if (records.isNotEmpty()) {

            // The input is in seconds and record times are in milliseconds, e.g. 15 becomes 15000.
            val recordTimestamp = timestamp * 1000

            // If the record from getFromEnd(records, 1) starts after the requested time, playback
            // jumps to that record's start.
            if ((TransitionInterpolator.getFromEnd(records, 1) as RecordInfo).startTime > recordTimestamp) {
                outTime[0] = (TransitionInterpolator.getFromEnd(records, 1) as RecordInfo).startTime
                return TransitionInterpolator.getFromEnd(records, 1) as RecordInfo
            }

            var recordInfo: RecordInfo? = null

            // The first record containing the time wins with the exact offset. Records starting
            // later are remembered, and the last one seen is kept. Once a following record ended
            // before the time, the remembered one is returned with its start. E.g. [20000,30000]
            // then [5000,10000] at 15000: the first is remembered, the second ended at 10000, so
            // outTime[0] = 20000.
            for (item in records) {
                if ((item.startTime <= recordTimestamp)
                    && (item.endTime >= recordTimestamp)
                ) {
                    outTime[0] = recordTimestamp
                    return item
                } else if (item.startTime > recordTimestamp) {
                    recordInfo = item
                } else if (recordInfo != null && recordInfo.startTime > recordTimestamp && item.endTime < recordTimestamp) {
                    outTime[0] = recordInfo.startTime
                    return recordInfo
                }
            }
        }

        // An empty list, or no match in the loop, gives null and leaves outTime untouched.
        return null
    }

    override fun getItemCount() = records.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recordViewHolder = holder as RecordViewHolder

        Logger.debug(
            "LCRecordAdapter", "onBindViewHolder mSelectedItem:" + selectedItem
                    + " position:" + position
        )
        val selected = position == selectedItem
        val record = records[position]
        val start = record.startTime
        tempDate.time = start
        val timeString = timeFormat.format(tempDate)
        recordViewHolder.timeView.text = timeString

        // Truncated to whole seconds, e.g. 125400 ms gives 125 s, shown as 02'05".
        val recordDuration = (record.endTime - record.startTime) / 1000
        val minutes = recordDuration / 60
        val seconds = recordDuration % 60
        val durationString = if (minutes > 0) {
            String.format(Locale.US, "%02d'%02d\"", minutes, seconds)
        } else {
            String.format(Locale.US, "%02d'%02d\"", 0, seconds)
        }
        recordViewHolder.durationView.text = durationString

        recordViewHolder.emptyView.setVisible(selected)

        val backgroudThumbUrl = record.backgroudThumbUrl
        // Local records and missing URLs get the default cover with both tags cleared. That way a
        // recycled cell later bound to a cloud record cannot match stale tags and skip its load.
        if (TextUtils.isEmpty(backgroudThumbUrl) || !record.isCloud) {
            recordViewHolder.thumbView.setTag(imageUrlTagKey, null)
            recordViewHolder.thumbView.setTag(passwordTagKey, null)
            recordViewHolder.thumbView.setImageResource(BaseR.drawable.play_module_common_defaultcover_small)
        } else {
            // Reloads only when the URL or key differs from the tags. With currentDid null the key
            // tag stays null, so such cells reload on every bind.
            if (recordViewHolder.thumbView.getTag(imageUrlTagKey) == null
                || !TextUtils.equals(backgroudThumbUrl, recordViewHolder.thumbView.getTag(imageUrlTagKey) as String)
                || recordViewHolder.thumbView.getTag(passwordTagKey) == null
                || !TextUtils.equals(recordViewHolder.thumbView.getTag(passwordTagKey) as String, currentDid)
            ) {
                val did = currentDid
                recordViewHolder.thumbView.setTag(imageUrlTagKey, backgroudThumbUrl)
                recordViewHolder.thumbView.setTag(passwordTagKey, did)
                // cloneFrom copies the shared options, so adding this record's extra leaves
                // imageOptions unchanged for other cells.
                ImageLoader.getInstance().displayImage(
                    backgroudThumbUrl,
                    ImageViewAware(recordViewHolder.thumbView),
                    // The cover's decoder (encrypted covers) rides with the options to the loader.
                    DisplayImageOptions.Builder().cloneFrom(imageOptions)
                        .extraForDownloader(MultiCallback(did, record.did, null)).build()
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView =
            inflater.inflate(R.layout.iot_playback_module_record_adapter, null)

        // Inflating with a null parent drops the root's XML layout params, so every cell gets this
        // fixed size instead.
        val itemParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemParam.width = itemWidth
        itemParam.height = itemHeight

        itemView.layoutParams = itemParam
        return RecordViewHolder(itemView)
    }
}
