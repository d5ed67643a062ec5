package action

import app.live2.LivePlugin
import com.lc.media.components.live.source.LCDHLiveSource
import com.lorreno.lcsdk.LCSDK_StatusCode
import media.link.LinkTypeResolver

/**
 * A live plugin's start of a device-login (DH) live source (kind 2): the window logs in to the
 * device with the source's account and plays its main or sub stream.
 */
class SourceAction(val kind: Int, val plugin: LivePlugin, val source: LCDHLiveSource) : () -> Unit {
    override fun invoke() {
        val window = (plugin.presenter as LinkTypeResolver).mediaWindow
        window.playDHRTStream(
            source.did,
            source.cid,
            if (source.isMainStream) LCSDK_StatusCode.STREAMMODE.STREAM_MAIN else LCSDK_StatusCode.STREAMMODE.STREAM_SUB1,
            source.authName!!,
            source.authPassword!!,
            "",
            ""
        )
    }
}
