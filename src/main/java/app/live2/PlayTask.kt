/*
 * Starts one live playback on the plugin presenter's media window, in a mode fixed at
 * construction. LC_PLAY treats the source as an LCIPLiveSource and plays it through its local IP,
 * RTSP and HTTP ports. The other mode treats it as an LCLiveSource. A nonzero streamHandler
 * replays over that handle with a P2P uri; otherwise a secret key is built and playRealTimeStream
 * opens a new stream. LivePlugin's observer zeroes the handle after each success or failure.
 */
package app.live2

import android.text.TextUtils
import com.lc.media.components.live.source.LCIPLiveSource
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.live.source.LCRealSource
import com.lorreno.lcsdk.LCSDK_StatusCode
import com.lorreno.lcsdk.LCSDK_StreamRTParam
import com.lorreno.lcsdk.utils.Utils
import app.events.Md5Helper
import reflect2.MiscHelpers
import media.link.LinkTypeResolver

class PlayTask private constructor(
    private val mode: Int,
    private val source: LCRealSource,
    private val plugin: LivePlugin
) : Function0<Any?> {

    /**
     * Only argument order picks the mode: source first gives LCSDK_PLAY, plugin first (the next
     * constructor) gives LC_PLAY.
     */
    constructor(source: LCRealSource, view: LivePlugin)
            : this(Action.LCSDK_PLAY, source, view)

    constructor(view: LivePlugin, source: LCRealSource)
            : this(Action.LC_PLAY, source, view)

    override fun invoke() {
        when (mode) {
            Action.LC_PLAY -> {
                val lcPresenter = plugin.presenter as LinkTypeResolver
                // A source of another type throws ClassCastException here, and a null authName or
                // authPassword throws at the !! below.
                val lcSource = source as LCIPLiveSource
                lcPresenter.mediaWindow.playIPRTStream(
                    lcSource.did,
                    lcSource.cid,
                    if (lcSource.isMainStream) LCSDK_StatusCode.STREAMMODE.STREAM_MAIN else LCSDK_StatusCode.STREAMMODE.STREAM_SUB1,
                    lcSource.authName!!,
                    lcSource.authPassword!!,
                    lcSource.localIP,
                    lcSource.localRtspPort,
                    lcSource.localHttpPort,
                    lcSource.isPrivate,
                    lcSource.isTls
                )
            }
            else -> {
                val secretKey: String?
                val lcSource = source as LCLiveSource
                // encrypt modes 1 and 2 are both passed on as 1
                val protocolVersion = when (lcSource.encryptMode) {
                    2, 1 -> 1
                    else -> lcSource.encryptMode
                }
                val streamHandler = lcSource.streamHandler
                if (streamHandler != 0L) {
                    var queryDid = lcSource.did
                    var queryCid = lcSource.cid
                    // A set bound did that differs from the source did redirects the uri to the
                    // bound did and cid, while the play call still passes the source's own did and
                    // cid. Example: did A with bindDid B builds a uri for B, which is played as A.
                    if (!TextUtils.isEmpty(lcSource.bindDeviceInfo.bindDid) && "${lcSource.bindDeviceInfo.bindDid}" != lcSource.did) {
                        queryDid = lcSource.bindDeviceInfo.bindDid
                        queryCid = lcSource.bindDeviceInfo.bindCid
                    }
                    // The stream index is 0 for main and 1 for sub.
                    val uri = Utils.buildOptionalP2PUri(
                        queryDid,
                        queryCid,
                        if (lcSource.isMainStream) 0 else 1,
                        protocolVersion,
                        lcSource.isSharedLinkMode,
                        0,
                        lcSource.imageSize, /*imageSize*/
                        1
                    )
                    val lcPresenter = plugin.presenter as LinkTypeResolver
                    lcPresenter.mediaWindow.PlayStreamByHandle(
                        lcSource.streamHandler,
                        lcSource.playport,
                        uri,
                        lcSource.did,
                        lcSource.cid,
                        lcSource.pid,
                        lcSource.forceMts
                    )
                } else {
                    // With Md5Helper.enabled off, the key comes from encodePskIfNeeded on
                    // encryptMode, did and psk; with it on, buildSignature signs the psk. A null
                    // result throws at secretKey!!.
                    secretKey = if (!Md5Helper.enabled)
                        MiscHelpers.encodePskIfNeeded(lcSource.encryptMode, lcSource.did, lcSource.psk)
                    else Md5Helper.buildSignature(lcSource.psk)

                    val lcPresenter = plugin.presenter as LinkTypeResolver
                    // Flags are flattened for the call: main or sub becomes STREAM_MAIN or
                    // STREAM_SUB1, shared link becomes 1 or 0, and isQuic becomes "1" or "0". The
                    // server string is parseMqttServer on streamUrlV4 with the parsed
                    // streamEntryAddr.
                    lcPresenter.mediaWindow.playRealTimeStream(
                        LCSDK_StreamRTParam().apply {
                            // Example: encryptMode 2 folds to 1, so encryptMode_2 is 1 and
                            // encryptMode_1 is 1, or 4 when isAnHeng is set.
                            encryptMode_1 = if (lcSource.isAnHeng)
                                4
                            else
                                protocolVersion
                            encryptMode_2 = protocolVersion
                            devicePid = lcSource.pid
                            imageSize = lcSource.imageSize
                        },
                        lcSource.did,
                        lcSource.cid,
                        lcSource.bindDeviceInfo,
                        lcSource.decodeDid,
                        lcSource.authName!!,
                        lcSource.authPassword!!,
                        if (lcSource.isMainStream) LCSDK_StatusCode.STREAMMODE.STREAM_MAIN else LCSDK_StatusCode.STREAMMODE.STREAM_SUB1,
                        lcSource.mixStreamNum,
                        lcSource.isMixStream,
                        lcSource.isMixStreamCid,
                        secretKey!!,
                        lcSource.protocolMode,
                        lcSource.forceMts,
                        if (lcSource.isSharedLinkMode) 1 else 0,
                        lcSource.isSkipAuth,
                        lcSource.isTls,
                        lcSource.isThrowP2pAuthErr,
                        MiscHelpers.parseMqttServer(lcSource.streamUrlV4, MiscHelpers.parseProxyServer(lcSource.streamEntryAddr)),
                        lcSource.salt,
                        lcSource.isQuic.let { if (it) "1" else "0" },
                        lcSource.audioSampleCfg,
                        lcSource.videoSampleCfg
                    )
                }
            }
        }
    }

    /**
     * The mode codes are private, so only the two constructors can choose them.
     */
    private object Action {
        const val LCSDK_PLAY = 1
        const val LC_PLAY = 0
    }
}
