/*
 * Runs one of four actions, chosen by the integer type code given at construction, as a
 * one-argument callback. invoke casts target, and arg where used, to the class that branch
 * expects; a mismatched target or arg throws ClassCastException. Type 0 tells a playback
 * controller's cover view that playback stopped and mutes the player. Type 1 renames a local
 * recording and its thumbnail, then updates the fragment, the download database and event
 * subscribers. Type 2 applies a chosen live stream clarity, or re-applies PTZ state when arg is
 * null; any other type updates the data-flow message.
 */
package com.callevex.module.fragment.playback.plugin.controller

import android.os.Bundle
import app.AppContext
import com.tellaza.pad.cache.StreamClarity
import com.tellaza.pad.utils.FileNameUtils
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.live.source.LCRealSource
import com.callevex.module.R
import com.callevex.module.download.common.Event
import com.callevex.module.fragment.LCMediaLocalFilePlayBackFragment
import com.callevex.module.fragment.playback.plugin.PlaybackPlugin
import app.cloud.pwd.CommonUtils
import record.DatabaseHelper
import app.download3.LCDownloadManager
import app.tasks2.FileUtils2
import java.sql.SQLException
import kotlinx.serialization.AppServices
import livepreview.LivePreviewController
import org.greenrobot.eventbus.EventBus
import app.live.preview.LivePreviewPresenter
import app.door.VideoResolutionPresenter
import app.core.MmkvCache

/**
 * 根据 [type] 分发不同的回调
 */
class PlaybackActionHandler2(
    val type: Int,
    val target: Any
) : Function1<Any?, Any?> {
    /**
     * Each branch ends here and the result is always Unit, so callers get nothing useful back from
     * the callback.
     */
    override fun invoke(arg: Any?): Any {
        when(type){
            0->{
                (target as PlaybackControllerImpl).run {
                    val adapter = this.coverViewAdapter
                    this.composePlugin.getPlayWindowIndex()
                    adapter.onPlayStopped(0)
                    this.composePlugin.setMuted(true)
                }

            }
            1->{
                // arg must be a non-null String holding the new name part; a null or non-String
                // arg throws before any file is touched.
                val fileName = (arg as String)
                (target as LCMediaLocalFilePlayBackFragment).run {
                    // filePath must be set (the !! throws otherwise), and it is expected to start
                    // with the root path, whose length is cut off to leave only the file name.
                    val oldFilePath = this.filePath!!
                    val index = FileNameUtils.getRootPath().length
                    val oldFileName = oldFilePath.substring(index)
                    val baseName = oldFileName.replace(".mp4", "")
                    // With root "/r/" and path "/r/a_b_c_d_e.mp4", baseName is "a_b_c_d_e" and
                    // segments is [a, b, c, d, e]; dropLastWhile removes empty strings left by
                    // trailing underscores.
                    val segments = baseName.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // 保留原文件名的前四段，再拼接新的文件名
                    var newBaseName = StringBuffer()
                    // Four segments are required, so a name with fewer than four
                    // underscore-separated parts throws an index exception here.
                    for (i in 0 until 4) {
                        newBaseName.append(segments[i])
                        newBaseName.append("_")
                    }
                    // Continuing the example with fileName "x", the new base is "a_b_c_d_x" and
                    // the result is "/r/a_b_c_d_x.mp4"; replace changes every occurrence of
                    // baseName anywhere in the full path.
                    val newFileName = oldFilePath.replace(
                        baseName,
                        newBaseName.append(fileName).substring(0)
                    )

                    // The thumbnail path is the video path with the .mp4 extension swapped for
                    // .jpg.
                    val oldCoverPath = oldFilePath.replace(".mp4", ".jpg")
                    val newCoverPath = newFileName.replace(".mp4", ".jpg")
                    // The thumbnail is renamed first; only the video rename decides success or
                    // failure, and a failed video rename restores the thumbnail name.
                    val imgRenamed = FileUtils2.renameFile2(oldCoverPath, newCoverPath)
                    if (FileUtils2.renameFile2(oldFilePath, newFileName)) {
                        this.activity?.let {
                            CommonUtils.callQuietlyInt(R.string.play_file_rename_success, it)
                        }
                        // The fragment path, the presenter's local source and the title all switch
                        // to the new name so later playback and display use the renamed file.
                        this.filePath = newFileName
                        this.presenter2.localSource?.filePath = newFileName
                        this.titleText?.text = FileNameUtils.getDisplayName(newFileName)
                        this.localItem?.let { item ->
                            item.filePath = newFileName
                            // localPath takes only the bare name part, while filePath takes the
                            // full new path.
                            item.localPath = fileName
                            // recordId is replaced with the current time in milliseconds, as a
                            // string.
                            item.recordId = System.currentTimeMillis().toString()
                            val downloadEntity =
                                LCDownloadManager.toDownloadEntity(item)
                            val context =
                                AppContext.getAppContext()
                            val helper = DatabaseHelper(context)
                            // A failed database update is only printed; the files stay renamed and
                            // the success message has already been shown.
                            try {
                                helper.getDownloadDao().update(downloadEntity)
                            } catch (e: SQLException) {
                                e.printStackTrace()
                            }
                        }

                        // An Event with type 0, an empty Bundle and the rename-success id is
                        // posted on the default EventBus, so subscribers see the rename after the
                        // database update.
                        val bus = EventBus.getDefault()
                        val event = Event(0)
                        event.bundle = Bundle()
                        event.eventId = R.id.mobile_common_rename_file_success
                        bus.post(event)
                    } else {
                        // The thumbnail is moved back only if its earlier rename reported success.
                        if (imgRenamed) {
                            FileUtils2.renameFile2(newCoverPath, oldCoverPath)
                        }
                        this.activity?.let {
                            CommonUtils.callQuietlyInt(R.string.play_file_rename_fail, it)
                        }
                    }
                }

            }
            // A non-null StreamClarity applies that clarity to the live window; a null arg
            // restores the PTZ state instead.
            2->{//直播
                (arg as StreamClarity?).let { sc ->
                 (target as LivePreviewController).run {
                     if(sc!=null){
                        val fragment2 = this.fragment
                         // The clarity is applied only when the channel info and the live plugin
                         // source both exist; otherwise nothing changes.
                         presenter3.channelInfo?.let {

                             videoView.livePlugin.source?.let { source ->
                                 if (source is LCLiveSource) {
                                     // The source's type decides which fields change: an
                                     // LCLiveSource gets image size and stream name, an
                                     // LCRealSource gets the main-stream flag.
                                     source.imageSize = sc.imageSize
                                     source.streamName = sc.name
                                 }
                                 (source as? LCRealSource)?.isMainStream = sc.isMainStream()
                                 // The choice is stored under a key built from the channel signKey
                                 // and the current user id, so each user and channel keeps its own
                                 // clarity.
                                 MmkvCache.getInstance("MEDIA_DOCUMENT").putString(
                                     "STREAM_CLARLTY" + it.signKey + AppServices.requireAccountProvider().getUserId(),
                                     sc.toString()
                                 )
                                 // The label is set before the message below is built, because the
                                 // message reads its text back from this label.
                                 ptzPanel?.definitionText?.setText(sc.name)
                                 // Any exception while building or showing the message is printed
                                 // and skipped, so the resolution and playback steps below still
                                 // run.
                                 try {
                                     val activity = fragment2.activity
                                     if (activity != null) {
                                         val res = activity.resources
                                         if (res != null) {
                                             val switchSuc =
                                                res.getString(
                                                         R.string.play_switch_resolution_suc,
                                                         ptzPanel?.definitionText?.text
                                                )
                                             switchSuc?.let {
                                                 val activity = fragment2?.activity
                                                 if (activity != null) {
                                                     CommonUtils.callQuietlyString(
                                                         activity,
                                                         switchSuc
                                                     )
                                                 }
                                             }

                                         }
                                     }
                                 } catch (e: Exception) {
                                     e.printStackTrace()
                                 }
                                 // Image size -2022 sends "HD" and -2021 sends "FHD" to the
                                 // resolution presenter; any other size makes no call.
                                 when (sc.imageSize) {
                                     -2022 -> (presenter as VideoResolutionPresenter)
                                         .setVideoResolution(
                                             it,
                                             "HD"
                                         )

                                     -2021 -> (presenter as VideoResolutionPresenter)
                                         .setVideoResolution(
                                             it,
                                             "FHD"
                                         )
                                 }
                                 // For an offline channel none of the steps below run.
                                 if (!it.isChannelOffline) {
                                     this.presenter3.run{
                                         val stateHolder = this.videoView
                                         // Audio is turned back on and the stream replayed only
                                         // while the window is PLAYING or LOADING; the sound-on
                                         // flag is saved per signKey first.
                                         if (stateHolder.state == "PLAYING" || stateHolder.state == "LOADING") {
                                             val store = MmkvCache.getInstance("MEDIA_DOCUMENT")
                                             val signKey = this.channelInfo?.signKey ?: ""
                                             store.putBoolean("IS_OPEN_SOUND_" + signKey, true)
                                             stateHolder.livePlugin.resumeAudio()
                                             // play stops a playing window first, then plays the new stream.
                                             stateHolder.livePlugin.play(null)
                                         }
                                         // This runs for every online channel, whether or not the
                                         // stream was restarted.
                                         this.handlePlayState(259)
                                     }
                                 }

                             }
                         }
                      }else{
                        val presenter3 =  this.presenter3
                        val channelInfo =  presenter3.channelInfo
                        // channelInfo must be present (the !! throws otherwise); the saved PTZ
                        // setting for its signKey is applied to both the panel and the cover
                        // background.
                        val isPTZCtrl = this.presenter3.preferenceStore.isPtzOpened(channelInfo!!.signKey)
                        setPtzState(isPTZCtrl)
                        this.presenter3.coverViewAdapter.showPtzBackground(isPTZCtrl)
                     }
                 }

                }
            }
            else->{
                // Only "expired" and "exhausted" show a message with the flag set; any other
                // string calls updateFlowText(0, false), and nothing happens if playViewHolder is
                // null.
                val flowState = (arg as String)
                (target as PlaybackPlugin).run {
                    if (flowState == "expired") {
                        this.playViewHolder?.updateFlowText(
                            R.string.play_module_data_flow_usage_expire,
                            true
                        )
                    } else if (flowState == "exhausted") {
                        this.playViewHolder?.updateFlowText(
                            R.string.play_module_data_flow_usage_exhausted,
                            true
                        )
                    } else {
                        this.playViewHolder?.updateFlowText(0, false)
                    }
                }
            }
        }
        return Unit
    }

}
