/*
 * Shows local video thumbnails (.jpg paths) in a grid, grouped by the modification time of each
 * matching .mp4. getView reuses rows through ViewHolder and reads metadata from the file name
 * after the user's video directory, split on underscores: field 0 is the start time, field 2 the
 * recording type and field 3 the duration in seconds. Thumbnails load through ImageLoader, and
 * each finished load is recorded in selectedStates, so selectedStates and imageOptions must both
 * be assigned before the first getView call. Header ids and header titles both come from the .mp4
 * file, not from the thumbnail.
 */
package filemanager

import android.graphics.Bitmap
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.MmkvCache
import app.util.DateUtil
import app.util.Logger
import app.util.LocalFileManager
import com.tellaza.pad.mine.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.decode.FileImageDecoder
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import java.text.ParseException
import kotlinx.serialization.AppServices

class FileManagerVideoAdapter : BaseLocalGridAdapter {

    /** Whether each position's thumbnail has loaded (set by the video grid that makes this adapter). */
    lateinit var selectedStates: SparseBooleanArray

    /**
     * Display options passed to every thumbnail load; because it is lateinit, reading it before it
     * is assigned throws.
     */
    lateinit var imageOptions: DisplayImageOptions

    constructor(activity: FragmentActivity, urlsList: ArrayList<String>):super(activity, urlsList)

    /**
     * Swaps the .jpg suffix for .mp4 so grouping follows the video's modification time; items
     * whose times give the same localDay value share a header.
     */
    override fun getHeaderId(position: Int): Long {
        val file = getItem(position)
        val mp4 = file.replace(".jpg", ".mp4")
        return localDay(LocalFileManager.getLastModified(mp4))
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        val view: View
        // A new row is inflated only when there is nothing to recycle; the ViewHolder is kept in
        // the view's tag so recycled rows skip the view lookups.
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(
                R.layout.file_manager_video_item, parent, false)
            viewHolder = ViewHolder()
            viewHolder.thumbnail = view.findViewById(R.id.image) as ImageView
            viewHolder.videoTag = view.findViewById(R.id.video_image_tag) as ImageView
            viewHolder.checkBox = view.findViewById(R.id.check) as ImageView
            viewHolder.startTime = view.findViewById(R.id.localfile_record_start_time) as TextView
            viewHolder.totalTime = view.findViewById(R.id.localfile_record_total_time) as TextView
            viewHolder.frameView = view.findViewById(R.id.frame_view)
            val contentLy  = view.findViewById(R.id.content) as RelativeLayout
            // An itemHeight of 0 keeps the height set in the layout file.
            if (itemHeight != 0){
                contentLy.layoutParams.height = itemHeight
            }
            view.tag = viewHolder

        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        // Selected items are dimmed to 0.66 alpha in both modes; the check box shows only in
        // selection mode, where its enabled state marks the selection.
        if (inSelectionMode) {
            viewHolder.thumbnail.setAlpha(if (isItemSelected(position)) 0.66f else 1.0f)
            viewHolder.checkBox.setEnabled(isItemSelected(position))

            viewHolder.checkBox.setVisibility(View.VISIBLE)
        } else {
            viewHolder.checkBox.setVisibility(View.GONE)

            viewHolder.thumbnail.setAlpha(if (isItemSelected(position)) 0.66f else 1.0f)
        }
        val file = getItem(position)
        var timeTextView = viewHolder.totalTime

        // Stripping the directory prefix by length assumes the path starts with the current user's
        // video directory.
        var videoLastIndex: Int = (LocalFileManager.getVideoDirectory(AppServices.requireAccountProvider().getUserId())).length
        val videoName: String = file.substring(videoLastIndex)
        Logger.debug("---270572---", videoName)
        // The fourth part of the file name holds the duration in seconds
        val videoNameArray: Array<String> = videoName.replace(".jpg", "").split("_".toRegex()).toTypedArray()
        // A missing or non-numeric duration field stays 0 and is shown as 00".
        var totalTimeLong = 0
        try {
            if (videoNameArray.size > 3) {
                totalTimeLong = Integer.valueOf(videoNameArray[3])
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        // Example: a duration field of 75 gives 1 minute 15 seconds, shown as 01'15"; a field of
        // 45 gives 0 minutes, so only 45" is shown.
        val totalMinutes: Int = totalTimeLong / 60
        val totalSeconds: Int = totalTimeLong % 60
        timeTextView.text =
            if (totalMinutes > 0) String.format("%02d'%02d\"", totalMinutes, totalSeconds) else String.format(
                "%02d\"", totalSeconds
            )

        timeTextView = viewHolder.startTime
        videoLastIndex = LocalFileManager.getVideoDirectory(AppServices.requireAccountProvider().getUserId()).length
        var timeName: String = file.substring(videoLastIndex)

        // The first part of the file name holds the start time
        timeName = timeName.split("_".toRegex()).toTypedArray()[0]
        val demandFormat = DateUtil.createFormat("yyyyMMddHHmmssSSS")
        try {
            val startTimeDate = demandFormat.parse(timeName)
            val nowFormat = DateUtil.createFormat("yyyy/MM/dd HH:mm:ss")
            timeName = nowFormat.format(startTimeDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        timeTextView.text = timeName

        videoLastIndex = LocalFileManager.getVideoDirectory(AppServices.requireAccountProvider().getUserId()).length
        val videoTypeName: String = file.substring(videoLastIndex).replace(".jpg", "")
        val videoTypeArray: Array<String> = videoTypeName.split("_".toRegex()).toTypedArray()
        // The third part of the file name holds the recording type
        val videoType: String = if (videoTypeArray.size > 2) videoTypeArray[2] else "L"
        // The thumbnail is reloaded only when a recycled view shows a different path.
        // selectedStates stays false for this position until the image finishes loading.
        if (viewHolder.thumbnail.tag == null || !this.getItem(position)
                .equals(viewHolder.thumbnail.tag)
        ) {
            viewHolder.thumbnail.tag = this.getItem(position)
            selectedStates.put(position, false)
            ImageLoader.getInstance().displayImage(
                "file://" + this.getItem(position), viewHolder.thumbnail, imageOptions,
                object : SimpleImageLoadingListener() {
                    override fun onLoadingComplete(
                        imageUri: String?, view: View?,
                        loadedImage: Bitmap?,
                    ) {
                        // Marks the position captured when the load started, even if the row has
                        // since been recycled for another item.
                        selectedStates.put(position, true)
                        super.onLoadingComplete(imageUri, view, loadedImage)
                    }
                })
        }

        // Image level: 1 updated item, 2 type "C", 3 type "T", 0 hidden
        var imageLevel = 0
        // The updated state wins over the recording type when the tag image is chosen.
        if (isItemUpdated(position, false)) {
            imageLevel = 1
        } else if (videoType.startsWith("C")) {
            imageLevel = 2
        } else if (videoType.startsWith("T")) {
            imageLevel = 3
        }
        viewHolder.videoTag.visibility = if (imageLevel == 0) View.GONE else View.VISIBLE
        viewHolder.videoTag.setImageLevel(imageLevel)
        val store: MmkvCache = MmkvCache.getInstance("dh_data")
        // When the stored PLAY_LOCAL_VIDEO flag is true, selectable is set to true, and nothing
        // here sets it back.
        val playLocalVideo = store.store.getBoolean("PLAY_LOCAL_VIDEO", false)
        if (playLocalVideo) {
            selectable = playLocalVideo
        }
        // In selectable mode the level is recomputed from the type alone, so the updated marker
        // gives way to the C or T icon, or to no icon.
        if (selectable) {
            imageLevel = if (videoType.startsWith("C")) {
                2
            } else if (videoType.startsWith("T")) {
                3
            } else {
                0
            }
            viewHolder.videoTag.visibility = if (imageLevel == 0) View.GONE else View.VISIBLE
            viewHolder.videoTag.setImageLevel(imageLevel)
        }


        viewHolder.frameView.visibility = if (inSelectionMode) View.GONE else View.VISIBLE
        // The parent's tag holds the path of the highlighted item; its row gets the 2dp orange
        // frame and every other row the 1px grey one, while frames are hidden in selection mode.
        val selectedItem = parent.getTag(R.id.mine_file_selected_item) as String?
        if (selectedItem != null && selectedItem.equals(getItem(position))) {
            viewHolder.frameView.setBackgroundResource(R.drawable.mine_module_frame_transparent_orange_bg_2dp)

        } else {
            viewHolder.frameView.setBackgroundResource(R.drawable.mine_module_frame_transparent_grey_bg_1px)

        }

        return view
    }

    class ViewHolder {
        lateinit var thumbnail: ImageView

        lateinit var videoTag: ImageView

        lateinit var checkBox: ImageView

        lateinit var startTime: TextView

        lateinit var totalTime: TextView

        lateinit var frameView: View
    }

    /**
     * Titles the header by passing the .mp4 modification time to DateUtil.formatRelativeDate
     * together with the localized "today" label; any exception gives a null title.
     */
    override  fun getHeaderTitle(position: Int): String? {
        var file = getItem(position)
        file = file.replace(".jpg", ".mp4")
        try {
            val alarmTime = LocalFileManager.getLastModified(file)
            val headerFormateTime = DateUtil.formatRelativeDate(activity.getString(R.string.me_localfile_grid_header_today), DateUtil.formatTime(alarmTime, "yyyy-MM-dd HH:mm:ss"))
            return  headerFormateTime
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

}
