/*
 * Holds the SDK play window and the player listener it reports to; each stop updates the
 * listener's pause bookkeeping or posts a stopped event, then stops the window.
 */
package app.player4

import com.lorreno.common.log.LCLogger
import com.lorreno.lcsdk.Data.AnalysisData
import com.lorreno.lcsdk.LCSDK_MediaPlayWindow
import reflect2.MiscHelpers
import reflect2.MiscHelpers.Companion.runOnMainThread

abstract class PlayPresenter<T> :
    DualFlagListener
        where T : PlayListener {

    var player: T? = null

    val mediaWindow = LCSDK_MediaPlayWindow().apply {
        setPlayMethod(120, 80, 240, 0)
    }


    // After release, player is null, so only the window is stopped.
    final override fun onFlags(extended: Boolean, isPaused: Boolean) {
        player?.setPaused(isPaused)
        if (extended){
            mediaWindow.stopAsyncEx(extended)
        }else{
            mediaWindow.stopAsync()
        }
    }


    // The stopped event is posted before the window stop is requested.
    fun stopPlayer() {
        player?.let { listener ->
            listener.handler.runOnMainThread { listener.dispatchStoppedEvent() }
        }
        mediaWindow.stopAsync()
    }

    fun setResult(data: AnalysisData.PullStreamResult) {
        mediaWindow.setResult(data)
    }

    fun stopRecording() {
        LCLogger.d("BasePlayPresenter", "stopRecord:${mediaWindow.isRecording()}")
        mediaWindow.stopRecord()
    }
}
