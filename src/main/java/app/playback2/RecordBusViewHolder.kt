/*
 * Drives the playback record panel: a vertical date seek bar, a record list, and the error and
 * empty states, all inflated from one layout. Player time enters through onPlayerTime, which moves
 * the bar via RecordSeekRunnable and highlights the matching row via ScrollTask. It skips this
 * while the user presses the bar or the list scrolls. A finished drag goes through onSeekEnd,
 * which finds the record under the new time and has recordListener play it, or calls noRecordInfo.
 * The adapter, scroll helper and listener are assigned after construction, and calls that need
 * them do nothing while they are null.
 */
package app.playback2

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setInvisible
import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.show
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resume.RecordResponse
import app.util.DateUtil
import app.util.Logger
import com.common.view.common_view.widget.dateseekbar.VerticalDateSeekBar
import com.tellaza.pad.base.DialogHolder
import com.tellaza.pad.entity.RecordInfo
import com.tellaza.pad.playback.ui.VericalRecyclerViewScrollHelper
import com.tellaza.pad.playback.ui.swipe.TriangleView
import com.callevex.module.R
import com.callevex.module.fragment.playback.plugin.adapter.LCRecordAdapter
import com.callevex.module.fragment.playback.plugin.sub_plugin.SeekbarPlaybackListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import reflect2.MiscHelpers

/**
 * The one clickListener serves the calendar text, edit icon, time text and previous and next date
 * icons. The error text also gets it, but only in the showError state.
 */
class RecordBusViewHolder(val clickListener: View.OnClickListener,
                           inflater: LayoutInflater, parent: ViewGroup): DialogHolder() {

    /**
     * The view is inflated without attaching it to parent, so the owner must add rootView itself.
     */
    val rootView: View = inflater.inflate(R.layout.iot_plugin_record_bus_viewholder, parent, false)

    val seekBar : VerticalDateSeekBar = rootView.findViewById(R.id.record_seekbar)

    val calendarText: TextView = rootView.findViewById(R.id.iot_tv_calendar_record)
    private val timeText: TextView = rootView.findViewById(R.id.playback_time_text)

    private val editIcon: ImageView = rootView.findViewById(R.id.record_edit_iv)
    val datePreIcon: ImageView = rootView.findViewById(R.id.iot_record_date_pre)
    val dateNextIcon: ImageView = rootView.findViewById(R.id.iot_record_date_next)

    val loadingContainer: FrameLayout = rootView.findViewById(R.id.record_loading_bar_parant)
    val recordList: RecyclerView = rootView.findViewById(R.id.playback_record_recyclerview)
    val loadingBar : ProgressBar = rootView.findViewById(R.id.record_loading_bar)
    val errorLayout : LinearLayout = rootView.findViewById(R.id.record_query_error_layout)
    val contentLayout : ConstraintLayout = rootView.findViewById(R.id.record_content_layout)
    val toolLayout : ConstraintLayout = rootView.findViewById(R.id.iot_record_show_tool)
    val errorText: TextView = rootView.findViewById(R.id.error_reason_tv)

    private val timeLineHeader : TriangleView = rootView.findViewById(R.id.time_line_header)
    private val timeLineView : View = rootView.findViewById(R.id.time_line_view)
    private val timelineArrow : ImageView = rootView.findViewById(R.id.playback_timeline_arrow)

    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    /**
     * formatTime overwrites this single Date on every call instead of allocating a new one.
     */
    private val  tempDate = Date()


    /**
     * This is fixed when the holder is created. RecordSeekRunnable takes the end of this day as
     * the latest time it will move the bar to.
     */
    val  currentDate = Date(System.currentTimeMillis())

    var  scrollHelper: VericalRecyclerViewScrollHelper? = null
    var  recordAdapter: LCRecordAdapter? = null

    /**
     * onCalreRioPlaying copies this flag into the edit icon's enabled state.
     */
    var pendingFlag = false

    /**
     * onPlayerTime sets this. onSeekEnd checks the dragged time against its range before searching
     * the adapter.
     */
    var currentRecord : RecordInfo? = null
    var recordListener : SeekbarPlaybackListener? = null
    var recordResponse : RecordResponse? = null

    init {
        seekBar.setThumbMarginTop(60)

        calendarText.setOnClickListener(clickListener)
        editIcon.setOnClickListener(clickListener)
        editIcon.setVisible(true)

        timeText.setOnClickListener(clickListener)
        datePreIcon.setOnClickListener(clickListener)
        dateNextIcon.setOnClickListener(clickListener)
        // 拦截加载布局的点击
        loadingContainer.setOnClickListener { }

        seekBar.setZoomEnable(true)
        seekBar.setOnSeekBarChangeListener(object :VerticalDateSeekBar.TimeSeekListener{
            override fun onScaling(dragSeekBar: VerticalDateSeekBar) {
                // 是时间轴缩放，开始放大
                Logger.debug("RecordBusViewHolder", "onStartZoom")
            }

            override fun onScaleEnd(dragSeekBar: VerticalDateSeekBar) {
                // 时间轴缩放结束
                Logger.debug("RecordBusViewHolder", "onStopZoom")
            }

            override fun onTouchStart(dragSeekBar: VerticalDateSeekBar) {
                // 属于开始touch事件，开始于按下时
                Logger.debug("RecordBusViewHolder", "onStartTrackingTouch")
            }

            // progress is in seconds on the bar, and records hold start and end in milliseconds,
            // hence the * 1000. A time inside currentRecord only replays it when isChanged is
            // true. Any other time is looked up in the adapter.
            override fun onSeekEnd(dragSeekBar: VerticalDateSeekBar, progress: Long, isChanged: Boolean) {
                // 属于结束touch事件
                val _curRecordInfo = currentRecord
                // Both ends are inclusive here, while onPlayerTime excludes the start time.
                if(_curRecordInfo != null && (progress * 1000) in _curRecordInfo.startTime .._curRecordInfo.endTime){
                    Logger.debug("zp_test_stoptracking","curRecordInfo_no_define,isChanged == $isChanged")
                    if(isChanged){
                        // Without an adapter or a listener the handler stops here, so nothing is
                        // highlighted or played.
                        val recordAdapter = recordAdapter ?: return
                        val position = recordAdapter.indexOfRecord(_curRecordInfo)
                        highlightRecord(progress, _curRecordInfo, position, true)

                        val listener = recordListener ?: return
                        listener.playRecordInfo(_curRecordInfo, progress * 1000, isChanged, true)
                    }
                }else{
                    // This is a one-slot out parameter: timeOffset writes the playback start
                    // position for the record it returns into offSet[0].
                    val offSet = LongArray(1)
                    val recordInfo = recordAdapter?.timeOffset(offSet, progress)
                    if(recordInfo != null) {
                        val _recordAdapter =  recordAdapter ?: return
                        val duration = recordInfo.endTime - recordInfo.startTime
                        // This is the fraction of the record already elapsed. For a 10:00:00 to
                        // 10:10:00 record dragged to 10:02:30, it is 150000 / 600000 = 0.25, and
                        // the list scrolls with 0.75.
                        val radio = 1 * (1.0 * (progress * 1000 - recordInfo.startTime)  / duration)
                        Logger.debug("RecordBusViewHolder","startTime:"+recordInfo.startTime+",offset:"+radio)
                        val position = _recordAdapter.indexOfRecord(recordInfo)
                        scrollHelper?.scrollToPosition(position, 1 - radio, false, true)
                        setSelectedItem(position)

                        recordListener?.playRecordInfo(recordInfo, offSet[0], isChanged, true)
                    }else{
                        // Selection is cleared only when an adapter exists, but noRecordInfo is
                        // called either way.
                        recordAdapter?.run {
                            setSelectedItem(-1)
                        }
                        recordListener?.noRecordInfo()
                    }
                }
            }

            // The time label follows every move. The timeline markers appear only when isChanged
            // is true.
            override fun onSeeking(dragSeekBar: VerticalDateSeekBar, curMillSeconds: Long, xPosition: Float, yPosition: Float, isChanged: Boolean) {
                Logger.debug("RecordBusViewHolder", "onProgressChanged, curMillSeconds:$curMillSeconds ,xPosition:$xPosition, yPosition:$yPosition,isChanged:$isChanged")
                timeText.text = formatTime(curMillSeconds)
                if(!isChanged) return
                showTimeline()
            }

            override fun onTouchEnd(dragSeekBar: VerticalDateSeekBar) {
                Logger.debug("RecordBusViewHolder", "onStopTouch")
            }
        })

        // The timeline starts hidden and only shows after the first changed seek.
        hideTimeline()
    }


    /**
     * Removing both listeners stops seek and playback callbacks from reaching the owner after
     * release.
     */
    override fun release() {
        super.release()
        seekBar.setOnSeekBarChangeListener(null)
        recordListener = null
    }

    /**
     * The time is shown as HH:mm:ss in the default locale and time zone.
     */
    private fun formatTime(millis: Long): String {
        val date = tempDate
        date.time = millis
        return timeFormat.format(date)
    }


    fun hideTimeline(){
        timeLineHeader.setInvisible()
        timeLineView.setInvisible()
        timeText.setInvisible()
        timelineArrow.setInvisible()
    }

    /**
     * Unlike showNoRecord, this also disables the date navigation and tool layout, and leaves the
     * error text without a click action.
     */
    fun showNoPermission() {
        errorLayout.show()
        errorText.setText(R.string.common_no_authority)
        setPlaceholderImage(R.drawable.null_img_nopermission)
        errorText.setOnClickListener(null)
        contentLayout.hide()
        loadingBar.hide()
        loadingContainer.hide()
        editIcon.setEnabled(false)
        toolLayout.isEnabled = false
        datePreIcon.setEnabled(false)
        calendarText.setEnabled(false)
        dateNextIcon.setEnabled(false)
    }

    /**
     * Only the edit icon is disabled. The date controls and tool layout keep their current state.
     */
    fun showNoRecord(){
        loadingBar.hide()
        loadingContainer.hide()
        errorText.setOnClickListener(null)
        errorLayout.show()
        contentLayout.hide()
        errorText.setText(R.string.play_module_media_play_no_record_here)
        editIcon.isEnabled = false
        setPlaceholderImage(R.drawable.null_img_novideo)
    }

    /**
     * Each listed code picks its own message and placeholder, and any other code gets the retry
     * message. Every branch makes the error text clickable through clickListener. The date
     * controls are left unchanged.
     */
    fun showError(code : Int){
        loadingBar.hide()
        loadingContainer.hide()
        errorLayout.show()
        when(code){
            13002 -> {
                errorText.setText(R.string.video_null_device_offline)
                setPlaceholderImage(R.drawable.null_img_nocard_offline)
            }
            4 -> {
                errorText.setText(R.string.common_no_authority)
                setPlaceholderImage(R.drawable.null_img_nopermission)
            }
            14700 -> {
                errorText.setText(R.string.play_module_media_play_no_record_here)
                setPlaceholderImage(R.drawable.null_img_novideo)
            }
            else -> {
                errorText.setText(R.string.loaded_failure_and_retry)
                setPlaceholderImage(R.drawable.null_img_fail)
            }
        }
        errorText.setOnClickListener(clickListener)
        contentLayout.hide()
    }

    /**
     * time is in seconds. Updates are dropped when the list is empty or its first record's isCloud
     * differs from the playing record's, so another source's timeline is not moved.
     */
    fun onPlayerTime(time: Long, curRecordInfo: RecordInfo, changed: Boolean) {
        val timeMillis = time * 1000
        Logger.debug("RecordBusViewHolder", "onPlayerTime++++++:" + DateUtil.formatTime(timeMillis, "HH:mm:ss"))
        val adapter = recordAdapter
        if (adapter != null && (adapter.records.size == 0 || adapter.recordAt(0).isCloud != curRecordInfo.isCloud)) {
            return
        }
        // A non-null result means the user is pressing the bar or the list is scrolling, and the
        // bar and list are then left alone.
        val recordViewHolder = if(!seekBar.isPressed){
            val scrollHelper = scrollHelper
            if(scrollHelper != null && scrollHelper.isScrolling){
                this
            }else{
                null
            }
        }else{
            this
        }
        if(recordViewHolder == null) {
            currentRecord = curRecordInfo
            timeText.text = formatTime(timeMillis)
            // 滑块最新位置
            seekBar.post(RecordSeekRunnable(this, time))

            recordAdapter?.run runBlock@{
                // The start is exclusive and the end inclusive. A time exactly at startTime falls
                // through to the timeOffset lookup below.
                if (timeMillis > curRecordInfo.startTime && timeMillis <= curRecordInfo.endTime) {
                    highlightRecord(time, curRecordInfo, indexOfRecord(curRecordInfo), changed)
                    // run is inline, so this return leaves onPlayerTime itself, not just the
                    // block.
                    return
                }
                var offSet = LongArray(1)
                timeOffset(offSet, time)?.run {
                    Logger.debug("RecordBusViewHolder", "onPlayerTime++++++2:"+ DateUtil.formatTime(startTime, "HH:mm:ss"))
                    val index = this@runBlock.indexOfRecord(this)
                    highlightRecord(time, this, index, changed)
                }
            }
        }
    }

    /**
     * offset is the share of the record still ahead. For start 0, end 600000 ms and time 150 s, it
     * is 1 - 0.25 = 0.75. The row is selected only if offset lies in 0..1 and changed is true,
     * otherwise selection is cleared. The scroll is posted in both cases.
     */
    private fun highlightRecord(time: Long, recordInfo: RecordInfo, index: Int, changed: Boolean) {
        val duration = recordInfo.endTime - recordInfo.startTime
        val timeMillis = 1000 * time
        val offset = 1 - (1.0 * (timeMillis - recordInfo.startTime) / duration)
        val isSelected = offset in 0.0..1.0 && changed
        Logger.debug("RecordBusViewHolder", "onPlayerTime+++++ time:$timeMillis  startTime:${recordInfo.startTime}  endTime:${recordInfo.endTime}  offset:$offset isSelected:$isSelected")
        if (isSelected) {
            setSelectedItem(index)
        } else {
            setSelectedItem(-1)
        }
        recordList.post(ScrollTask(this, index, offset, isSelected))
    }

    /**
     * time is in milliseconds and becomes whole seconds from the bar's start date. The bar must
     * already have a start date, or the !! throws.
     */
    fun scrollToTime(time : Long){
        Logger.debug("RecordBusViewHolder", "scrollToTime:$time")
        val progress = (time - seekBar.getStartDate()!!.time) / 1000
        seekBar.setProgress(progress.toFloat())
    }

    /**
     * The user scrolled the record list to [position]: that row is selected and its record plays
     * from its start.
     */
    fun onRecordListScrolled(position: Int) {
        val adapter = recordAdapter ?: return
        if (position < 0 || position >= adapter.records.size) return
        val record = adapter.recordAt(position)
        setSelectedItem(position)
        recordListener?.playRecordInfo(record, record.startTime, true, true)
    }

    /** A cloud record plays: its records may be edited where cloud records are managed. */
    fun onCalreRioPlaying() {
        // Editing is enabled only while pendingFlag is true.
        editIcon.isEnabled = pendingFlag
    }

    /** A device (SD card) record plays: it is not edited from here. */
    fun onLocalRecordPlaying() {
        editIcon.isEnabled = false
    }

    /**
     * -1 clears the selection. Every call redraws the whole list through notifyDataSetChanged.
     */
    fun setSelectedItem(position: Int) {
        recordAdapter?.run {
            this.selectedItem = position
            Logger.debug("LCRecordAdapter", "mSelectedItem:" + this.selectedItem)
        }
        recordAdapter?.notifyDataSetChanged()
    }



    /**
     * The drawable sits above the error text at its intrinsic size, loaded without a theme.
     */
    fun setPlaceholderImage(imageId: Int) {
        val ciSta = rootView.context.resources.getDrawable(imageId)
        errorText.setCompoundDrawablesWithIntrinsicBounds(null, ciSta, null, null)
    }

    private fun showTimeline(){
        timeLineHeader.show()
        timeLineView.show()
        timeText.show()
        timelineArrow.show()
    }

    /**
     * 节能模式 -----------------------------------------------------------------------
     */
    fun showSaveEnergy(modeOfSaveEnergy: Int?) {
        loadingBar.hide()
        loadingContainer.hide()
        errorText.setOnClickListener(null)
        errorLayout.show()
        contentLayout.hide()
        toolLayout.isEnabled = false
        datePreIcon.setEnabled(false)
        calendarText.setEnabled(false)
        dateNextIcon.setEnabled(false)
        editIcon.setEnabled(false)
        errorText.setText(
            if (null != modeOfSaveEnergy && modeOfSaveEnergy == 1) R.string.video_null_save_eletric else R.string.video_null_super_save_eletric
        )
        setPlaceholderImage(R.drawable.null_img_saveenergy)
    }

}
