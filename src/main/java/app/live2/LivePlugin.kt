/*
 * Drives live playback for one current LCRealSource, with a LinkTypeResolver presenter and a
 * LiveListener player that every cast here assumes. The observer registered at construction
 * handles results. On failure it stops the window, records a failed pull and clears the source's
 * stream handle and port. On success it clears them too and logs a summary with the elapsed time.
 * play and switchSource store the source and its window config before starting playback.
 */
package app.live2

import com.lorreno.lcsdk.Data.AnalysisData
import android.content.Context
import com.lc.media.components.live.source.LCDHLiveSource
import com.lc.media.components.live.source.LCIPLiveSource
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.live.source.LCRealSource
import com.lorreno.common.log.LCLogger
import app.playback.actions.FactoryLambda
import app.events.EventListener
import app.player4.PlayPlugin
import app.player4.PlayPresenter
import app.player4.PlayListener
import app.player4.PlayerEventAction
import app.player.listener.PlayerResultListener
import player3.PlayerObserver
import app.live.LiveGestureCallback
import app.ui.point.GestureHandler
import media.link.LinkTypeResolver
import reflect2.MiscHelpers
import reflect2.MiscHelpers.Companion.runOnMainThread

class LivePlugin(context: Context) : PlayPlugin<EventListener, PlayerResultListener, LinkTypeResolver>(context) {

    /**
     * Read by LiveListener for the fallback code and by the observer, which resets its handle
     * fields.
     */
    var source: LCRealSource? = null

    /**
     * Must hold the start timestamp in milliseconds before a success arrives; onPlaySuccess then
     * overwrites it with the elapsed duration.
     */
    var startTime = 0L

    init {
        addPlayListener(object : PlayerObserver(1) {

            override fun onPlayFailure(errCode: Int, platFormErrCode: Int, msg: String?) {
                super.onPlayFailure(errCode, platFormErrCode, msg)

                // Stop runs before the failed pull is recorded.
                val lcPresenter = presenter as LinkTypeResolver
                lcPresenter.mediaWindow.stop()
                lcPresenter.setResult(AnalysisData.PullStreamResult.fail)

                // Zeroing streamHandler and playport makes the next PlayTask on this source skip
                // PlayStreamByHandle and open a new stream through playRealTimeStream.
                val lcSource = source as? LCLiveSource
                if (lcSource != null) {
                    lcSource.streamHandler = 0L
                    lcSource.playport = 0L
                }
            }

            override fun onPlaySuccess(timeOut: Int) {
                // The superclass always receives 0, whatever timeOut arrived.
                super.onPlaySuccess(0)
                val lcSource = source as? LCLiveSource
                val lcPresenter = presenter as LinkTypeResolver
                if (lcSource != null) {
                    lcSource.streamHandler = 0L
                    lcSource.playport = 0L
                    lcPresenter.mediaWindow.setRenderPrivateData(
                        lcSource.isSupportBoundingBox
                    )
                }
                // Example: startTime 1000 and a clock of 1450 leave 450, the duration logged
                // below.
                startTime = (System.currentTimeMillis() - startTime)

                val stringBuffer = StringBuffer()

                // Only the first matching type branch runs, and a source of none of the three
                // types logs an empty summary. Each branch uses !! on source and did, so a null
                // did throws here.
                if (source is LCIPLiveSource) {
                    stringBuffer.append("IOT")
                    stringBuffer.append(if (source!!.isSupportHardDecoding) "H-" else "S-")    //是否硬解码
                    stringBuffer.append(if (source!!.isMixStream) "混流-" else "非混流-")   //是否混流
                    stringBuffer.append(if (source!!.bindDeviceInfo.bindType == 1) "NVR出流-" else "子设备出流-")  //是否是NVR子设备出流

                    stringBuffer.append((presenter as LinkTypeResolver).getLinkPrefix(source!!.did!!, source!!.pid))

                    // Example: an IP source with hard decoding, no mixing, bindType 1, the main
                    // stream and 450 ms logs "IOTH-非混流-NVR出流-" + prefix + "-0耗时:450".
                    stringBuffer.append(if ((source as LCIPLiveSource).isMainStream) "-0" else "-1")

                    stringBuffer.append("耗时:$startTime")

                } else if (source is LCDHLiveSource) {
                    stringBuffer.append("IOT")
                    stringBuffer.append(if (source!!.isSupportHardDecoding) "H-" else "S-")    //是否硬解码
                    stringBuffer.append(if (source!!.isMixStream) "混流-" else "非混流-")   //是否混流
                    stringBuffer.append(if (source!!.bindDeviceInfo.bindType == 1) "NVR出流-" else "子设备出流-")  //是否是NVR子设备出流

                    stringBuffer.append((presenter as LinkTypeResolver).getLinkPrefix(source!!.did!!, source!!.pid))

                    stringBuffer.append(if ((source as LCDHLiveSource).isMainStream) "-0" else "-1")

                    stringBuffer.append("耗时:$startTime")
                } else if (source is LCLiveSource) {
                    stringBuffer.append("IOT")
                    stringBuffer.append(if (source!!.isSupportHardDecoding) "H-" else "S-")    //是否硬解码
                    stringBuffer.append(if (source!!.isMixStream) "混流-" else "非混流-")   //是否混流
                    stringBuffer.append(if (source!!.bindDeviceInfo.bindType == 1) "NVR出流-" else "子设备出流-")  //是否是NVR子设备出流

                    stringBuffer.append((presenter as LinkTypeResolver).getLinkPrefix(source!!.did!!, source!!.pid))

                    // Only this branch records the transport (protocolMode 1 as HTTPS, anything
                    // else as RTSP) and whether encryptMode is 0.
                    stringBuffer.append(if ((source as LCLiveSource).protocolMode == 1) "HTTPS:" else "RTSP:")
                    stringBuffer.append(if ((source as LCLiveSource).encryptMode == 0) "NO-ENCRYPT-play" else "ENCRYPT-play")
                    stringBuffer.append(
                        if ((source as LCLiveSource).isMainStream) "-0" else "-1"
                    )

                    stringBuffer.append("耗时:$startTime")
                }

                LCLogger.d(
                    "LCLivePlugin",
                    "onPlaySuccess:$stringBuffer"
                )
            }
        })
    }

    override fun createGesture(): GestureHandler {
        val lcPresenter = presenter as LinkTypeResolver
        return LiveGestureCallback(0, lcPresenter, player as PlayerResultListener)
            .apply { openPTZ = true }
    }

    /**
     * These two factories fix the presenter and player types that the casts here and in PlayTask
     * rely on.
     */
    override fun createPresenter(): LinkTypeResolver {
        return LinkTypeResolver()
    }

    override fun createPlayer(): PlayerResultListener {
        return LiveListener(this, mainHandler)
    }

    fun switchSource(source: LCRealSource) {
        this.source = source
        source.windowConfig?.apply { setWindowConfig(this) }

        val listener = player as PlayerResultListener
        // The event action, built with code 0, is handed to runOnMainThread on the listener's
        // handler and is not run inline.
        listener.handler.runOnMainThread { PlayerEventAction(listener, 0).invoke() }
    }

    fun play(source: LCRealSource?) {
        // Both null posts status 100005 and stops. A null argument replays the stored source. A
        // non-null argument replaces it and applies its window config.
        if (source == null && this.source == null) {
            player.postStatus(100005, "source is valid")
            return
        } else source?.apply {
            this@LivePlugin.source = this
            this.windowConfig?.apply {
                this@LivePlugin.setWindowConfig(this)
            }
        }

        // FactoryLambda gets code 16 and this plugin in both non-returning cases.
        FactoryLambda(16, this).invoke()
    }
}
