/*
 * Base for a playback window component: subclasses supply the presenter, the player listener and
 * the gesture handler, and the constructor ties the presenter and the SDK window to that listener
 * and watches fish-eye mode changes. createView builds the window layout, applies any pending
 * adapter and window config, and attaches the surface and gesture listeners. Stopping goes through
 * the presenter only while the listener's state shows playback, loading or pause. Snapshot and
 * audio calls act on the SDK window and post matching events through the listener. release undoes
 * the wiring and clears queued work so no callback reaches a torn-down view.
 */
package app.player4

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import app.events.EventListener
import app.log.LogChunker
import app.progress.ItemHolderAdapter
import app.player.PlayWindowObserver
import app.ui.margin.WindowConfig
import app.ui.point.GestureHandler
import app.ui.point.SurfaceListener
import app.ui.point.WindowLayoutHolder
import com.lorreno.common.log.LCLogger
import reflect2.MiscHelpers
import reflect2.MiscHelpers.Companion.setInvisible
import reflect2.MiscHelpers.Companion.runOnMainThread

abstract class PlayPlugin<T : EventListener, L, P : PlayPresenter<L>>(context: Context) :
    BooleanCallback<T>
        where L : PlayListener {

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created in createView and set to null in release.
     */
    var textureListener: SurfaceListener<L>? = null
    @JvmField
    var windowConfig = WindowConfig(0)

    /**
     * createPresenter and createPlayer run during base construction, before subclass properties
     * are initialized, so overrides must not rely on them.
     */
    val presenter = createPresenter()
    val player = createPlayer()
    val gesture: GestureHandler

    abstract fun createGesture(): GestureHandler
    abstract fun createPlayer(): L
    abstract fun createPresenter(): P

    var view:WindowLayoutHolder?=null

    /**
     * Attached only when createView builds the view.
     */
    var pendingConfig: ItemHolderAdapter<*>? = null

    init {
        presenter.player = player
        // The presenter and the SDK window share this one listener, so SDK callbacks and presenter
        // stops act on the same ready and state fields.
        presenter.mediaWindow.setListener(player)
        gesture = createGesture()
        player.addListener(object :MediaEventObserver(){
            override fun onFishEyeInfo(fishEyeMode: Int) {
                super.onFishEyeInfo(fishEyeMode)
                LogChunker.sendByLevel(4,"com.lc.media.components.base.BaseObserver","onFishEyeInfo winId:0 fishEyeMode:$fishEyeMode")
                val view=this@PlayPlugin.view
                // Before createView, or after the view is gone, mode changes are only logged.
                if (view!=null){
                    val gestureView = view.gestureLayout
                    val fishView = view.fishEyeView
                    // mode 0 shows the fish-eye view, mode 3 turns sensor input on
                    when (fishEyeMode) {
                        0 -> {
                            fishView.visibility = View.VISIBLE
                            gestureView.setSensorEnabled(false)
                        }
                        3 -> {
                            fishView.setInvisible()
                            gestureView.setSensorEnabled(true)
                        }
                        else -> {
                            fishView.setInvisible()
                            gestureView.setSensorEnabled(false)
                        }
                    }
                }
            }
        })
    }

    /**
     * result becomes the presenter's extended flag and the stop is always a pause; for example, in
     * "PLAYING", onResult(true) calls onFlags(true, true), which runs stopAsyncEx(true) and a
     * paused setPaused.
     */
    override fun onResult(result: Boolean) {
        val state = player.state
        if (state == "PLAYING" || state == "LOADING" || state == "PAUSE") {
            presenter.onFlags(result, true)
            LogChunker.sendByLevel(4,"BasePlayPlugin","playStop:$this")
        }
        view?.gestureLayout?.setSensorEnabled(false)
    }
    fun addPlayListener(observer: MediaEventObserver){
        player.addListener(observer)
    }
    /**
     * If the validator fails, the action is skipped and status 100004 is posted through the
     * player.
     */
    fun runIfValid(validator: () -> Boolean, action: () -> Unit){
        if (validator()){
            action()
        }else{
            player.postStatus(100004,"param is valid")
        }
    }
    fun addGestureListener(listener: PlayWindowObserver) {
        gesture.addListener(listener)
    }

    fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ):ViewGroup {
        // The pending adapter and stored config are applied before listeners are attached;
        // invertDirection is true only for a right-to-left locale.
        view = WindowLayoutHolder(inflater, container).apply {
            pendingConfig?.let { attachAdapterView(it) }
            windowConfig = this@PlayPlugin.windowConfig
        }.also {
            textureListener = SurfaceListener(presenter, player)
            it.textureView.surfaceTextureListener = textureListener
            gesture.winId = 0
            gesture.invertDirection =
                TextUtilsCompat.getLayoutDirectionFromLocale(inflater.context.resources.configuration.locale) == ViewCompat.LAYOUT_DIRECTION_RTL
            it.gestureLayout.setGestureCallback(gesture)
        }
        // view was assigned just above.
        return view!!.container
    }

    /**
     * Like onResult, but with (false, false), so the window uses plain stopAsync and the stop is
     * dispatched as stopped rather than paused.
     */
    fun stopAsync() {
        val state = player.state
        if (state == "PLAYING" || state == "LOADING" || state == "PAUSE") {
            presenter.onFlags(false, false)
            LogChunker.sendByLevel(4,"BasePlayPlugin","playStopAsync:$this")
        }
        view?.gestureLayout?.setSensorEnabled(false)
    }

    /**
     * Sensors and view listeners are detached first, then the window is stopped and unhooked from
     * the player before uninit; the timer, the handler queues and all listener lists are cleared,
     * so posted dispatches and fish-eye updates do not run afterwards.
     */
    fun release() {
        mainHandler.removeCallbacksAndMessages(null)
        textureListener = null
        view?.apply {
            gestureLayout.setSensorEnabled(false)
            gestureLayout.setGestureCallback(null)
            textureView.surfaceTextureListener = null
        }
        presenter.mediaWindow.stopAsync()
        presenter.player?.clearListeners()
        presenter.player = null
        presenter.mediaWindow.setListener(null)
        presenter.mediaWindow.uninit()
        player.dispatcher.cancelTimerTask()
        player.dispatcher.handler.removeCallbacksAndMessages(null)
        player.clearListeners()
        gesture.clearListeners()
        presenter.mediaWindow.delFromPlayGroup()
        view?.overlayContainer?.removeAllViews()
    }
    fun updateZoom() {
        // For example, a window scale of 2 gives a gesture scale of 0.5.
        val scale = 1f /  presenter.mediaWindow.scale
        gesture.onScale(scale)
    }
    fun setWindowConfig(config: WindowConfig) {
        windowConfig = config
        LCLogger.d("BasePlayPlugin", "setWindowConfig:$config")
        view?.windowConfig = config
    }

    /**
     * An empty path returns false without calling the SDK; success means snapPic returned 0, and
     * events are posted only in fish-eye mode, so the return value is the only result outside it.
     */
    fun snapshot(filePath: String, isFishEyeMode: Boolean): Boolean {
        if (filePath.isEmpty()) {
            return false
        }
        val success = presenter.mediaWindow.snapPic(filePath) == 0
        if (isFishEyeMode) {
            if (success) {
                presenter.player?.let { listener ->
                    listener.handler.runOnMainThread { listener.dispatchSnapshotEvent(filePath) }
                }
            } else {
                presenter.player?.let { listener ->
                    listener.handler.runOnMainThread { listener.dispatchSnapshotFailedEvent() }
                }
            }
        }
        return success
    }
    /**
     * Audio is stopped even when stopNotify is false; only the event is skipped.
     */
    fun stopAudio(stopNotify: Boolean){
        presenter.mediaWindow.stopAudio()
        if (stopNotify){
            presenter.player?.let { listener ->
                listener.handler.runOnMainThread { listener.dispatchAudioEvent(audio = false) }
            }
        }
    }
    /**
     * Unlike stopAudio, it always posts the audio event.
     */
    fun resumeAudio() {
        presenter.mediaWindow.playAudio()
        presenter.player?.let { listener ->
            listener.handler.runOnMainThread { listener.dispatchAudioEvent(audio = true) }
        }
    }
}
