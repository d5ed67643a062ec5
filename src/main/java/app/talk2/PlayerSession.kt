package app.talk2

import android.os.Handler
import android.os.Looper
import app.events.EventNotifier
import app.events.TimerScheduler
import app.player4.FinishAction
import app.talk3.TalkObserver
import app.event.TalkLogMessageEvent
import com.lorreno.common.talk.TalkerListener
import com.lorreno.lcsdk.LCSDK_Talk

/**
 * The talk's state and its observers: talker results arrive here and reach the TalkObservers on the
 * main thread as talk success ("0") or failure (the code) events, unless LCSDK_Talk takes the result
 * over (it restarts the talk).
 */
class PlayerSession : EventNotifier(0), TalkerListener {
    val mainHandler = Handler(Looper.getMainLooper())
    val handler: Handler = mainHandler
    val dispatcher = TimerScheduler(mainHandler)
    val timeoutTask = TimerScheduler(mainHandler)
    var state = "STOPPED"

    fun addObserver(observer: TalkObserver) {
        addListener(observer)
    }

    fun removeObserver(observer: TalkObserver) {
        removeListener(observer)
    }

    fun addTalkListener(observer: TalkObserver) {
        addObserver(observer)
    }

    fun removeTalkListener(observer: TalkObserver) {
        removeObserver(observer)
    }

    // Supplies the talk request being served (null once the talk manager shut down).
    private var provider: (() -> Any?)? = null

    fun setRequestProvider(provider: () -> Any?) {
        this.provider = provider
    }

    // Marks the session changed, so the next postEvent reaches the observers.
    fun notifyStateChanged() {
        enable()
    }

    fun postEvent(event: Any) {
        notifyListeners(event)
    }

    override fun onTalkResult(code: String, resultSource: Int) {
        if (LCSDK_Talk.isInterceptOnTalkResult(code, resultSource)) {
            return
        }
        if (code == "0") {
            mainHandler.post { TalkStateAction(this, 0).invoke() }
        } else {
            val value = code.toIntOrNull() ?: -1
            mainHandler.post { FinishAction(this, value, 1).invoke() }
        }
    }

    override fun onTalkLogMessage(message: String) {
        mainHandler.post {
            enable()
            notifyListeners(TalkLogMessageEvent(message))
        }
    }
}
