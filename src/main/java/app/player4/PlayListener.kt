/*
 * Turns the SDK's playback callbacks into app events: each callback hands its payload to the
 * handler via runOnMainThread, and there a dispatch method wraps it in an action or event for
 * observers registered through EventNotifier. Most callbacks only forward, but onIVSInfo parses
 * its text on the calling thread and posts only the results, and onRecordStop acts at once on the
 * calling thread. The ready flag links seek and setPaused, so a stop is dispatched only once after
 * each seek. The state and filePath fields are shared with PlayPlugin, which reads state to decide
 * whether a stop is needed and relies on filePath being set before a recording ends.
 */
package app.player4

import android.os.Handler
import app.event.DevPasRetrievalStartEvent
import app.event.PtzAngleChangedEvent
import app.event.RecordFailEvent
import app.event.SnapPicFailEvent
import app.events.EventNotifier
import app.events.TimerScheduler
import app.log.LogChunker
import app.progress.UiActionRunnable
import com.lorreno.common.log.LCLogger
import com.lorreno.lcsdk.LCSDK_PlayListener
import com.lorreno.lcsdk.rest.CustomExecutor
import reflect2.MiscHelpers
import org.json.JSONObject
import java.io.File
import reflect2.MiscHelpers.Companion.runOnMainThread

/**
 * Each SDK callback is posted to the handler (runOnMainThread), and the matching dispatch gets
 * only the payload fields. The index arguments are dropped. onPlayerResult only logs, and
 * onRecordStop logs before acting on its result.
 */
open class PlayListener(
    val handler: Handler
) : EventNotifier(0), LCSDK_PlayListener {

    /**
     * Runs on the same handler as the callbacks; PlayPlugin.release cancels its timer task and
     * clears its handler's queue.
     */
    val dispatcher = TimerScheduler(handler = handler)
    /**
     * PlayPlugin only issues a stop while this is "PLAYING", "LOADING" or "PAUSE", so with the
     * initial "STOPPED" its stop calls only turn off the gesture sensor.
     */
    var state = "STOPPED"
    /**
     * Starts true, so a setPaused before any seek dispatches nothing; seek clears it and the next
     * setPaused sets it again.
     */
    var ready = true
    /**
     * Path of the current recording; while it is null or empty, a successful record stop submits
     * nothing, and deleteRecordFile removes no file.
     */
    var filePath: String? = null
    var playerTime: Long = 0L

    final override fun onAssistFrameInfo(index: Int, assistFrameInfo: String) {
        handler.runOnMainThread {
            dispatchAssistFrameInfoEvent(assistFrameInfo)
        }
    }

    final override fun onAutoTrackInfo(str: String?, isAutoTrack: Boolean) {
        handler.runOnMainThread {
            dispatchAutoTrackInfoEvent(str, isAutoTrack)
        }
    }

    final override fun onBadFile(result: Int) {
        handler.runOnMainThread {
            dispatchBadFileEvent()
        }
    }

    final override fun onDataAnalysis(type: Int, data: String?) {
        handler.runOnMainThread {
            dispatchDataAnalysisEvent(data)
        }
    }

    final override fun onDevPassword(index: Int, psw: String, username: String) {
        handler.runOnMainThread {
            dispatchDevPasswordEvent(psw, username)
        }
    }

    final override fun onDevPasswordStart(index: Int) {
        handler.runOnMainThread {
            dispatchDevPasswordStartEvent()
        }
    }

    /**
     * currentTime is dropped along with the index; only the timestamp pair reaches listeners.
     */
    final override fun onFileTime(currentTime: Int, timeStamp: Long, startTime: Long) {
        handler.runOnMainThread {
            dispatchFileTimeEvent(timeStamp, startTime)
        }
    }

    /**
     * The success code is not checked, so result is forwarded as received, null included.
     */
    final override fun onFishEyeInfo(success: Int, result: String?) {
        handler.runOnMainThread {
            dispatchFishEyeInfoEvent(result)
        }
    }

    final override fun onFrameLost(index: Int) {
        handler.runOnMainThread {
            dispatchFrameLostEvent()
        }
    }

    /**
     * Only types 24 and 5 are handled; any other type is dropped without a dispatch, and type 24
     * never reaches the limit parsing below.
     */
    final override fun onIVSInfo(index: Int, ivsInfo: String?, type: Long, src: Long, size: Long) {
        // type 24 carries a JSON object, type 5 the PTZ limit flags as "[first, second]"
        if (type == 24L) {
            // If parsing throws, for a null or malformed payload, the trace is printed and nothing
            // is dispatched.
            try {
                val json = JSONObject(ivsInfo)
                handler.runOnMainThread {
                    dispatchIvsInfoEvent(json)
                }
                return
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        try {
            if (type == 5L && ivsInfo != null && ivsInfo.contains("PtzLimitStatus")) {
                // The text between the first "[" and the first "]" is taken with spaces removed
                // and split on commas; for example "PtzLimitStatus [1, -1]" gives "1,-1" and then
                // ["1", "-1"].
                val limits = ivsInfo.substring(ivsInfo.indexOf("[") + 1, ivsInfo.indexOf("]"))
                    .replace(" ", "")
                    .split(",")
                    .toTypedArray()
                // A payload with any other count, such as one or three values, dispatches nothing.
                if (limits.size == 2) {
                    val horizontal = limits[0]
                    val vertical = limits[1]
                    // For each axis, "1" posts the limit event and "-1" the reverse one, while any
                    // other value such as "0" posts nothing; both axes can post from one message,
                    // so [1, -1] posts the horizontal limit and the vertical reverse limit.
                    if (horizontal == "1" || horizontal == "-1") {
                        if (horizontal == "1") {
                            handler.runOnMainThread { dispatchHorizontalLimitEvent() }
                        } else {
                            handler.runOnMainThread { dispatchHorizontalReverseLimitEvent() }
                        }
                    }
                    if (vertical == "1" || vertical == "-1") {
                        if (vertical == "1") {
                            handler.runOnMainThread { dispatchVerticalLimitEvent() }
                            return
                        }
                        handler.runOnMainThread { dispatchVerticalReverseLimitEvent() }
                        return
                    }
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards every raw message whatever its type, unlike onIVSInfo.
     */
    final override fun onIVSRawInfo(
        index: Int,
        ivsInfo: String?,
        type: Long,
        src: Long,
        size: Long
    ) {
        handler.runOnMainThread {
            dispatchIvsRawInfoEvent(
                ivsInfo,
                type,
                src,
                size
            )
        }
    }

    final override fun onNetStatus(level: String?, netInfo: Int) {
        handler.runOnMainThread {
            dispatchNetStatusEvent(level, netInfo)
        }
    }

    final override fun onNetworkDisconnected(index: Int) {
        handler.runOnMainThread {
            dispatchNetworkDisconnectedEvent()
        }
    }

    final override fun onPlayBegan(index: Int) {
        handler.runOnMainThread {
            dispatchPlayBeganEvent()
        }
    }

    final override fun onPlayFinished(index: Int) {
        handler.runOnMainThread {
            dispatchPlayFinishedEvent()
        }
    }

    /**
     * Open, unlike the other callbacks, so subclasses can add handling; the base only logs, on the
     * calling thread.
     */
    override fun onPlayerResult(index: Int, code: String?, type: Int, info: String?) {
        LogChunker.sendByLevel(
            level = 4,
            tag = "BasePlayListener",
            content = "onPlayerResult index:$index code:$code type:$type info:$info"
        )
    }

    final override fun onPlayerTime(index: Int, position: Long) {
        handler.runOnMainThread {
            dispatchPlayerTimeEvent(position)
        }
    }

    /**
     * The error code is dropped; only the message is forwarded.
     */
    final override fun onProgressStatus(error: Int, errorMsg: String?) {
        handler.runOnMainThread {
            dispatchProgressStatusEvent(errorMsg)
        }
    }

    final override fun onReceiveData(index: Int, videoSize: Int) {
        handler.runOnMainThread {
            dispatchReceiveDataEvent(videoSize)
        }
    }

    /**
     * Runs on the calling thread without posting: results 0 and 1 hand the recording to the
     * executor, result 2 deletes it, and any other result is only logged.
     */
    final override fun onRecordStop(index: Int, result: Int) {
        LogChunker.sendByLevel(
            level = 4,
            tag = "BasePlayListener",
            content = "onRecordStop index:$index error:$result"
        )
        when (result) {
            0, 1 -> {
                LCLogger.d("BasePlayListener onRecordFinish", "filePath:$filePath")
                // The work goes to CustomExecutor rather than the handler and gets this listener,
                // so it can reach filePath.
                filePath?.takeIf { it.isNotEmpty() }?.let {
                    CustomExecutor.getInstance().sumbit(UiActionRunnable(17, this))
                }
            }

            2 -> {
                deleteRecordFile()
            }
        }
    }

    final override fun onResolutionChanged(index: Int, width: Int, height: Int) {
        handler.runOnMainThread {
            dispatchResolutionChangedEvent(width, height)
        }
    }

    final override fun onStreamLogInfo(index: Int, fps: String?) {
        handler.runOnMainThread {
            dispatchStreamLogInfoEvent(fps)
        }
    }

    /**
     * PlayPlugin.runIfValid calls this with code 100004 when its validator fails.
     */
    fun postStatus(type: Int, info: String?) {
        handler.runOnMainThread {
            dispatchProgressErrorEvent(type, info)
        }
    }

    /**
     * Clearing ready here arms setPaused, so the next stop after this seek is dispatched.
     */
    fun seek(offset: Long, callback: (() -> Unit)?) {
        ready = false
        handler.runOnMainThread {
            dispatchSeekEvent(offset, callback)
        }
    }

    /**
     * Called from PlayPresenter.onFlags. For example, after seek, setPaused(true) sets ready and
     * posts the paused stop, and a second setPaused returns at once until another seek clears
     * ready.
     */
    fun setPaused(
        isPaused: Boolean
    ) {
        if (ready)
            return
        ready = true
        handler.runOnMainThread {
            dispatchStopEvent(isPaused)
        }
    }

    /**
     * The file check and delete run on the calling thread, and RecordFailEvent is posted whether
     * or not a file existed or was deleted.
     */
    fun deleteRecordFile() {
        filePath
            ?.let { File(it) }
            ?.takeIf { it.exists() }
            ?.delete()
        handler.runOnMainThread {
            dispatchRecordDeletedEvent()
        }
    }

    // The dispatches run on the handler: each posts its event through the player4 action that
    // carries the state change (the callbacks above post them).
    fun dispatchPlayBeganEvent() { PlayerEventAction(this, 1).invoke() }

    fun dispatchPlayFinishedEvent() { PlayerEventAction(this, 11).invoke() }

    fun dispatchNetworkDisconnectedEvent() { PlayerEventAction(this, 3).invoke() }

    fun dispatchBadFileEvent() { PlayerEventAction(this, 6).invoke() }

    fun dispatchHorizontalLimitEvent() { PlayerEventAction(this, 4).invoke() }

    fun dispatchHorizontalReverseLimitEvent() { PlayerEventAction(this, 5).invoke() }

    fun dispatchVerticalLimitEvent() { TimeoutAction(this, 1).invoke() }

    fun dispatchVerticalReverseLimitEvent() { TimeoutAction(this, 2).invoke() }

    fun dispatchFrameLostEvent() { TimeoutAction(this, 4).invoke() }

    // isPaused: the stop leaves the player paused (PAUSE); otherwise it is stopped.
    fun dispatchStopEvent(isPaused: Boolean) {
        if (isPaused) PlayerEventAction(this, 2).invoke() else PlayStopAction(this, false, 1).invoke()
    }

    /**
     * Posted by PlayPresenter.stopPlayer before it stops the window.
     */
    fun dispatchStoppedEvent() { PlayStopAction(this, true, 1).invoke() }

    /**
     * Posted by PlayPlugin.stopAudio (false) and resumeAudio (true).
     */
    fun dispatchAudioEvent(audio: Boolean) { PlayStopAction(this, audio, 0).invoke() }

    // A seek (re)starts loading: LOADING, with callback run if nothing plays within offset ms.
    fun dispatchSeekEvent(offset: Long, callback: (() -> Unit)?) { LoadingAction(this, offset, callback ?: {}).invoke() }

    fun dispatchAssistFrameInfoEvent(info: String) { StringStateAction(1, info, this).invoke() }

    fun dispatchDataAnalysisEvent(data: String?) { StringStateAction(0, data, this).invoke() }

    fun dispatchAutoTrackInfoEvent(info: String?, isAutoTrack: Boolean) { BooleanStringAction(this, info, isAutoTrack).invoke() }

    fun dispatchDevPasswordEvent(psw: String, username: String) { StringPairAction(this, psw, username).invoke() }

    /**
     * The direct dispatches here, and the snapshot-failure, IVS and record-deleted ones, call
     * enable() before notifyListeners.
     */
    fun dispatchDevPasswordStartEvent() {
        enable()
        notifyListeners(DevPasRetrievalStartEvent())
    }

    fun dispatchFileTimeEvent(timeStamp: Long, startTime: Long) { LongPairAction(this, timeStamp, startTime).invoke() }

    fun dispatchFishEyeInfoEvent(result: String?) { FishEyeInfoAction(result, this).invoke() }

    /**
     * The same action class serves progress status, stream log and snapshot with distinct leading
     * codes, while the fish-eye dispatch uses the two-argument form.
     */
    fun dispatchProgressStatusEvent(status: String?) { FishEyeInfoAction(1, status, this).invoke() }

    fun dispatchStreamLogInfoEvent(info: String?) { FishEyeInfoAction(2, info, this).invoke() }

    fun dispatchSnapshotEvent(filePath: String) { FishEyeInfoAction(3, filePath, this).invoke() }

    fun dispatchSnapshotFailedEvent() {
        enable()
        notifyListeners(SnapPicFailEvent())
    }

    /**
     * Missing keys do not throw: optInt gives 0 and optDouble gives NaN, so a payload without
     * angles produces NaN angles.
     */
    fun dispatchIvsInfoEvent(json: JSONObject) {
        enable()
        notifyListeners(
            PtzAngleChangedEvent(
                json.optInt("typeofRotation"), json.optDouble("horizontalAngle"), json.optDouble("verticalAngle")
            )
        )
    }

    fun dispatchIvsRawInfoEvent(info: String?, type: Long, src: Long, size: Long) { PlayRecordAction(this, info, type, src, size).invoke() }

    fun dispatchNetStatusEvent(level: String?, netInfo: Int) { EventDispatchTask(this, level, netInfo, 2).invoke() }

    /**
     * Uses a different EventDispatchTask constructor from the net-status dispatch above.
     */
    fun dispatchProgressErrorEvent(type: Int, info: String?) { EventDispatchTask(type, info, this).invoke() }

    fun dispatchPlayerTimeEvent(position: Long) { ProgressAction(this, position).invoke() }

    fun dispatchReceiveDataEvent(videoSize: Int) { FinishAction(this, videoSize, 0).invoke() }

    fun dispatchResolutionChangedEvent(width: Int, height: Int) { ModeChangeAction(this, width, height).invoke() }

    fun dispatchRecordDeletedEvent() {
        enable()
        notifyListeners(RecordFailEvent())
    }
}
