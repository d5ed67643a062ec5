/*
 * Routes events from an EventNotifier to overridable hooks by the event's runtime type. Every
 * default hook except onWindowChanged only writes a level 4 line under one shared tag, so
 * subclasses override a hook to react. Auto-track, network status, PTZ angle, password-retrieval
 * start and assist-frame events are handled inline with no hook. A subclass therefore cannot
 * intercept them by overriding. Null or unmatched events fall through with no effect.
 */
package app.player4

import app.event.AssistFrameInfoEvent
import app.event.AutoTrackInfoEvent
import app.event.DataAnalysisEvent
import app.event.DevPasRetrievalEvent
import app.event.DevPasRetrievalStartEvent
import app.event.FishEyeInfoEvent
import app.event.IVSInfoEvent
import app.event.IVSRawInfoEvent
import app.event.NetStatusEvent
import app.event.NetworkDisconnectedEvent
import app.event.PlayBeganEvent
import app.event.PlayFailEvent
import app.event.PlayLoadingEvent
import app.event.PlayStoppedEvent
import app.event.PrepareSuccessEvent
import app.event.ProgressStatusEvent
import app.event.PtzAngleChangedEvent
import app.event.ReceiveDataEvent
import app.event.RecordFailEvent
import app.event.RecordFinishEvent
import app.event.RecordSuccessEvent
import app.event.ResolutionChangedEvent
import app.event.SnapPicFailEvent
import app.event.SnapPicSuccessEvent
import app.event.SoundChangedEvent
import app.event.StreamInfoEvent
import app.event.StreamLogInfoEvent
import app.events.EventListener
import app.events.EventNotifier
import app.log.LogChunker
import com.lc.media.components.base.bean.BaseFrame
import com.lc.media.components.base.bean.PackageFrame
import com.lc.media.components.base.bean.PassengerFlowStatistics
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * open so subclasses can replace individual hooks. Every hook is open too, and no default keeps
 * state.
 */
open class MediaEventObserver : EventListener {
    override fun onEvent(notifier: EventNotifier, event: Any?) {
        // Branches are tested top to bottom, and only the first match runs. PlayBeganEvent always
        // reports window 0, and ReceiveDataEvent hands its len to onWindowChanged.
        when (event) {
            is PlayBeganEvent -> onPlaySuccess(0)
            is PlayFailEvent -> onPlayFailure(event.winId, event.code, event.info)
            is PlayLoadingEvent -> onPlayLoading()
            is ReceiveDataEvent -> onWindowChanged(event.len)
            is ResolutionChangedEvent -> onResolutionChanged(event.width, event.height)
            is DataAnalysisEvent -> onDataAnalysis(event.data)
            is ProgressStatusEvent -> onProgressStatus(event.logMessage)
            is StreamLogInfoEvent -> onStreamLogInfo(event.logMessage)
            is IVSRawInfoEvent -> onIVSRawInfo(event.pBuf, event.lType, event.lLen, event.lReallen)
            is AutoTrackInfoEvent -> LogChunker.sendByLevel(
                4,
                "com.lc.media.components.base.BaseObserver",
                "onAutoTrackInfo winId:0 context:" + event.context + " enable:" + event.enable
            )
            is NetStatusEvent -> LogChunker.sendByLevel(
                4,
                "com.lc.media.components.base.BaseObserver",
                "onNetStatus winId:0 context:" + event.context + " status:" + event.status
            )
            is IVSInfoEvent -> onIVSInfo(event.winId, event.ivsDirection)
            is NetworkDisconnectedEvent -> onNetworkDisconnected()
            is SnapPicSuccessEvent -> onSnapPicSuccess(event.filePath)
            is SnapPicFailEvent -> onSnapPicFail()
            is RecordSuccessEvent -> onRecordSuccess()
            is RecordFailEvent -> onRecordFail()
            is RecordFinishEvent -> onRecordFinish(event.duration, event.coverPath)
            is PlayStoppedEvent -> onPlayStop()
            is SoundChangedEvent -> onSoundChanged(event.isAudioOpen)
            is PrepareSuccessEvent -> onPrepareSuccess()
            is StreamInfoEvent -> onStreamInfo(event.code, event.info)
            is PtzAngleChangedEvent -> LogChunker.sendByLevel(
                4,
                "com.lc.media.components.base.BaseObserver",
                "onPtzAngleChanged winId:0 typeofRotation:" + event.typeofRotation + " horizontalAngle:" + event.horizontalAngle + " verticalAngle:" + event.verticalAngle
            )
            is DevPasRetrievalStartEvent -> LogChunker.sendByLevel(
                4,
                "com.lc.media.components.base.BaseObserver",
                "onDevPasRetrievalStart winId:0"
            )
            is DevPasRetrievalEvent -> onDevPasRetrieval(event.password, event.username)
            is AssistFrameInfoEvent -> {
                // Any parse or decode failure is caught below, so a malformed frame only produces
                // a log line.
                try {
                    LogChunker.sendByLevel(
                        4,
                        "com.lc.media.components.base.BaseObserver",
                        "AssistFrameInfoEvent:" + event.assistFrameInfo
                    )

                    // Expects a JSON object with an int "type", an int "data_type" and a string
                    // "data". A missing or mistyped key throws JSONException.
                    val jsonObject = JSONObject(event.assistFrameInfo)
                    val type = jsonObject.getInt("type")
                    // The value is discarded, but the read still throws if the key is absent or
                    // not an int.
                    jsonObject.getInt("data_type")
                    val data = jsonObject.getString("data")
                    // A type of 17 decodes the data string as a PackageFrame, and 160 decodes it
                    // as PassengerFlowStatistics. Any other type throws IllegalArgumentException,
                    // which lands in the catch. Decoding uses the default Json settings, so
                    // unknown keys in data also fail.
                    val frameInfo: BaseFrame = when (type) {
                        17 -> Json.decodeFromString<PackageFrame>(data)
                        160 -> Json.decodeFromString<PassengerFlowStatistics>(data)
                        else -> throw IllegalArgumentException("暂不支持该类型")
                    }

                    // The decoded frame is only logged. No hook or listener receives it.
                    LogChunker.sendByLevel(
                        4,
                        "com.lc.media.components.base.BaseObserver",
                        "onAssistFrameInfo winId:0  frameInfo:" + frameInfo
                    )
                } catch (e: Exception) {
                    // Errors are logged at level 1, not level 4. A null message is logged as the
                    // text "null".
                    e.printStackTrace()
                    LogChunker.sendByLevel(1, "com.lc.media.components.base.BaseObserver", e.message.toString())
                }
            }

            is FishEyeInfoEvent -> onFishEyeInfo(event.fishEyeMode)
        }
    }

    /**
     * The only hook whose default does nothing, not even a log line.
     */
    open fun onWindowChanged(winId: Int) {}

    /**
     * Logs the winId it is given, and onEvent always passes 0.
     */
    open fun onPlaySuccess(winId: Int) {
        LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onPlaySuccess winId:$winId")
    }

    /**
     * Unlike most hooks, its line carries the caller's winId rather than a fixed 0.
     */
    open fun onPlayFailure(winId: Int, code: Int, info: String?) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onPlayFailure winId:$winId code:$code info:$info"
        )
    }

    /**
     * Receives no details from PlayStoppedEvent and logs a fixed winId:0 line.
     */
    open fun onPlayStop() {
        LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onPlayStop winId:0")
    }

    /**
     * Receives no details from PlayLoadingEvent and logs a fixed line.
     */
    open fun onPlayLoading() {
        LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onPlayLoading winId:0")
    }

    /**
     * Receives no details from PrepareSuccessEvent and logs a fixed line.
     */
    open fun onPrepareSuccess() {
        LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onPrepareSuccess winId:0")
    }

    /**
     * Gets width and height straight from ResolutionChangedEvent and logs them unchanged.
     */
    open fun onResolutionChanged(width: Int, height: Int) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onResolutionChanged winId:0 width:$width height:$height"
        )
    }

    /**
     * RecordSuccessEvent passes nothing through, so only a fixed line is logged.
     */
    open fun onRecordSuccess() {
        LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onRecordSuccess winId:0")
    }

    /**
     * coverPath is non-null here and is logged before duration.
     */
    open fun onRecordFinish(duration: Int, coverPath: String) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onRecordFinish winId:0 coverPath:$coverPath duration:$duration"
        )
    }

    /**
     * RecordFailEvent passes nothing through, so only a fixed line is logged.
     */
    open fun onRecordFail() {
        LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onRecordFail winId:0")
    }

    /**
     * picName receives the event's filePath, may be null, and is logged under the label filePath.
     */
    open fun onSnapPicSuccess(picName: String?) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onSnapPicSuccess winId:0 filePath:$picName"
        )
    }

    /**
     * SnapPicFailEvent passes nothing through, so only a fixed line is logged.
     */
    open fun onSnapPicFail() {
        LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onSnapPicFail winId:0")
    }

    /**
     * NetworkDisconnectedEvent passes nothing through, so only a fixed line is logged.
     */
    open fun onNetworkDisconnected() {
        LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onNetworkDisconnected winId:0")
    }

    /**
     * winId and ivsDirection come straight from IVSInfoEvent.
     */
    open fun onIVSInfo(winId: Int, ivsDirection: Int) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onIVSInfo winId:$winId ivsDirection:$ivsDirection"
        )
    }

    /**
     * The buffer string is logged as is, next to the three numeric fields.
     */
    open fun onIVSRawInfo(pBuf: String?, lType: Long, lLen: Long, lReallen: Long) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onIVSRawInfo winId:0 pBuf:" + ((pBuf)) + " lType:" + lType + " lLen:" + lLen + " lReallen:" + lReallen
        )
    }

    /**
     * Receives the retrieved password and username, but the default logs neither.
     */
    open fun onDevPasRetrieval(password: String?, username: String?) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onDevPasRetrieval winId:0"
        )
    }

    /**
     * Logs the audio state carried by SoundChangedEvent.
     */
    open fun onSoundChanged(isAudioOpen: Boolean) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onSoundChanged winId:0 isAudioOpen:$isAudioOpen"
        )
    }

    /**
     * A null info appears as "null" in the log line.
     */
    open fun onStreamInfo(code: Int, info: String?) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onStreamInfo winId:0 code:$code info:$info"
        )
    }

    /**
     * A null logMessage is rendered as "null" by the template.
     */
    open fun onProgressStatus(logMessage: String?) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onProgressStatus winId:0 logMessage:$logMessage"
        )
    }

    /**
     * A null logMessage is rendered as "null" by the template.
     */
    open fun onStreamLogInfo(logMessage: String?) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onStreamLogInfo winId:0 logMessage:$logMessage"
        )
    }

    /**
     * A null data is rendered as "null" by the template.
     */
    open fun onDataAnalysis(data: String?) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onDataAnalysis winId:0 data:$data"
        )
    }

    /**
     * The line always ends with isInternalCallback:true, whatever the caller.
     */
    open fun onFishEyeInfo(fishEyeMode: Int) {
        LogChunker.sendByLevel(
            4,
            "com.lc.media.components.base.BaseObserver",
            "onFishEyeInfo winId:0  fishEyeMode:$fishEyeMode isInternalCallback:true"
        )
    }
}
