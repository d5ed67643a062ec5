/*
 * Builds the playback tool bar from a layout and wires up its play and speed buttons, time labels
 * and vertical progress bar. Clicks on the play and speed buttons go to the listener passed in.
 * Drags on the bar go through seekPositionHandler, which must be set before dragging has any
 * effect. A drag cancels the outer plugin's tool bar timer and stops playback, updates the time
 * labels while it runs, and seeks on release. setRecordInfo fixes the bar's absolute range, and
 * updateProgress then moves the bar in seconds from the record's start.
 */
package app.playback2

import reflect2.MiscHelpers.Companion.show
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.handlers.FocusChangeListener
import app.util.DateUtil
import app.util.Logger
import com.tellaza.pad.base.DialogHolder
import com.tellaza.pad.entity.RecordInfo
import com.tellaza.pad.playback.ui.PlaybackVerticalProgressBar
import com.tellaza.pad.playback.ui.RecordProgressBar
import com.callevex.module.R
import com.callevex.module.fragment.playback.plugin.sub_plugin.PlayRecordVideoPlugin
import reflect2.MiscHelpers
import playback.listeners.ProgressEvent
import ui.focus.FocusHighlighter

class RecordOperHolder(plugin: View.OnClickListener, inflater: LayoutInflater, group: ViewGroup): DialogHolder()
{
    /**
     * Inflated without attaching to group, which only supplies layout parameters, so the caller
     * must add rootView itself. It is declared first because every view field below looks itself
     * up in it.
     */
    val rootView: View = run {
        val root = inflater.inflate(R.layout.iot_plugin_record_oper_viewholder, group, false)
        root
    }
    val playButton = rootView.findViewById<ImageView>(R.id.iv_playback)
    val focusButton = rootView.findViewById<ImageView>(R.id.vertical_tool_bar_focus)
    val speedButton = rootView.findViewById<ImageView>(R.id.iv_speed)

    val recordButton = rootView.findViewById<ImageView>(R.id.iv_record)
    val soundButton = rootView.findViewById<ImageView>(R.id.iv_sound)
    // 下载按钮: enabled while the shown record may be downloaded (the record plugin sets it)
    val downloadButton = rootView.findViewById<ImageView>(R.id.iv_download)

    // 回放时间
    val currentTimeText = rootView.findViewById<TextView>(R.id.tv_seek_current_time)
    val totalTimeText = rootView.findViewById<TextView>(R.id.tv_seek_total_time)
    // 进度条
    val progressBar = rootView.findViewById<PlaybackVerticalProgressBar>(R.id.vertical_tool_bar)
    // 拖动到指定时间布局
    val seekTimeLayout = rootView.findViewById<LinearLayout>(R.id.ll_seek_time)

    init
    {
        // 视频能力布局
        val abilityLayout = rootView.findViewById<RelativeLayout>(R.id.ability_layout)
    }

    /**
     * Assigned in the init block below, with its shadow set to the transparent color.
     */
    val background: FocusHighlighter
    /**
     * Stays null until set from outside. While it is null, drags on the bar neither stop playback,
     * update progress nor seek.
     */
    var seekPositionHandler: PlayRecordVideoPlugin.SeekPositionHandler? = null

    init
    {
        // Selects level 1 of the speed button's drawable before any speed is chosen.
        speedButton.setImageLevel(1)
        setSpeedEnabled(true)

        background = FocusHighlighter(inflater.getContext()).also {
            it.setShadowResource(com.lc.base.R.color.transparent)
        }

        // createFromAsset throws if the font file is missing from the assets, so construction
        // fails with it.
        currentTimeText.setTypeface(Typeface.createFromAsset(rootView.getContext().assets, "fonts/MiSans-Medium.ttf"))

        playButton.setOnClickListener(plugin)
        speedButton.setOnClickListener(plugin)

        playButton.setOnFocusChangeListener(ToolbarFocusListener(this, 0))
        speedButton.setOnClickListener(plugin)
        // 添加焦点监听器
        speedButton.setOnFocusChangeListener(FocusChangeListener(5, this))

        progressBar.setMProgressBarListener(object : RecordProgressBar.ProgressListener
        {
            override fun onTimeTextChanged(event: ProgressEvent, text: String?, needShow: Boolean)
            {
                // When needShow is false nothing is hidden, and the seek time layout stays as it
                // was.
                if (needShow)
                {
                    seekTimeLayout.show()
                    currentTimeText.show()
                    currentTimeText.setText(text)
                }
            }

            override fun onTrackingStart(event: ProgressEvent)
            {
                seekPositionHandler?.let { handler->
                    val plugin = handler.outerPlugin
                    // The tool bar timer waits while the bar is dragged.
                    plugin.toolbarTimer().cancelTimer()

                    // Playback is stopped only if a record is loaded, so a drag with nothing
                    // loaded leaves the controller alone.
                    plugin.playbackController.let {
                        if (it.recordInfo != null)
                            it.stopPlayback(true)
                    }
                }
            }

            override fun onProgressChanged2(event: ProgressEvent, progress: Int, fromUser: Boolean)
            {
                seekPositionHandler?.let { handler->
                    val plugin = handler.outerPlugin
                    val recordInfo = plugin.playbackController.recordInfo
                    if (recordInfo != null)
                    {
                        // progress counts seconds from the record's start and startTime is in
                        // milliseconds. With startTime 3,600,500 and progress 90, time is
                        // 3,690,500 / 1000 = 3690 absolute seconds, truncated by Long division.
                        val time = (recordInfo.startTime + progress * 1000) / 1000
                        plugin.operHolder?.updateProgress(time, recordInfo)

                        // Converts back to seconds played. Continuing the example, (3,690,000 -
                        // 3,600,500) / 1000 = 89,500 / 1000 = 89.
                        plugin.playedSeconds = ((time * 1000 - recordInfo.startTime) / 1000).toInt()
                    }
                }
            }

            override fun onTrackingStop(event: ProgressEvent, seekTime: Int)
            {
                // Release is the only point where a seek is issued. Changes during the drag only
                // update the labels and playedSeconds.
                seekPositionHandler?.let { handler->
                    handler.seekTo(seekTime)
                }
            }

            override fun onEndTimeChanged(event: ProgressEvent, text: String)
            {
            }
        })
        progressBar.setOnFocusChangeListener(ToolbarFocusListener(this, 1))
    }

    fun setRecordInfo(recordInfo: RecordInfo?)
    {
        if (recordInfo != null)
        {
            val startAt = recordInfo.startTime
            val endAt = recordInfo.endTime

            // The total label shows the end time with a leading slash, so it reads as the second
            // half of the current and total pair.
            val totalTimeStr = "/" + DateUtil.formatTime(recordInfo.endTime, "HH:mm:ss")
            totalTimeText.setText(totalTimeStr)

            val endText = DateUtil.formatTime(recordInfo.endTime, "HH:mm:ss")
            progressBar.endTimeText?.setText(endText)

            // These absolute bounds, in milliseconds, are what the bar's seconds-from-start
            // progress is measured against.
            progressBar.setAbsoluteStartTime(recordInfo.startTime)
            progressBar.setAbsoluteEndTime(recordInfo.endTime)
        }
        else
        {
            // With no record only the bar's two labels are reset. The total label and the bar's
            // absolute range keep their last values.
            progressBar.startTimeText?.setText("00:00:00")
            progressBar.endTimeText?.setText("00:00:00")
        }
    }

    /**
     * 设置播放按钮是否可用
     */
    fun setPlayEnabled(enabled: Boolean)
    {
        playButton.setEnabled(enabled)
    }

    /**
     * 设置倍速按钮是否可用
     */
    fun setSpeedEnabled(enabled: Boolean)
    {
        speedButton.setEnabled(enabled)
    }

    /**
     * 更新进度
     */
    fun updateProgress(time: Long, recordInfo: RecordInfo)
    {
        val bar = progressBar.recordProgressBar
        Logger.debug("357112", "vertical_tool_bar.isChangeProgressBar()：${bar != null && bar.keyProgressChanging}")
        // time arrives in seconds and is turned back into milliseconds, both for formatting and
        // for the offset below.
        val realTime = time * 1000
        val text = DateUtil.formatTime(realTime, "HH:mm:ss")
        // The start label is updated even when the bar itself is left alone below.
        progressBar.startTimeText?.setText(text)
        val currentBar = progressBar.recordProgressBar
        // While keys are moving the bar, its position is not overwritten by playback progress;
        // only the label follows.
        if (currentBar != null && currentBar.keyProgressChanging)
        {
            Logger.debug("357112", "vertical_tool_bar.return")
            return
        }
        // Progress is seconds from the record's start. With startTime 3,600,000 and time 3690,
        // realTime is 3,690,000 and progress is 90, the inverse of onProgressChanged2.
        progressBar.setProgress(((realTime - recordInfo.startTime) / 1000).toInt())
    }
}
