/*
 * Starts one device record stream from a source, in one of three ways picked by kind: 0 plays a
 * file source by file name, 1 plays a time source by start and end time, and any other kind plays
 * an IP source. The two-argument constructor sets that other kind to 2. Kinds 0 and 1 share the
 * same steps: derive the key, normalise the two encryption modes, set the presenter's speed, build
 * a parameter object and a proxy parameter, then call the matching playback method on the
 * presenter's media window. The IP path sends credentials, local address and ports and a main or
 * sub stream mode, with no key or encryption handling.
 */
package playback

import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCIPDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lorreno.common.log.LCLogger
import com.lorreno.lcsdk.LCSDK_DevStreamByFileParam
import com.lorreno.lcsdk.LCSDK_DevStreamByTimeParam
import com.lorreno.lcsdk.LCSDK_StatusCode
import app.events.Md5Helper
import reflect2.MiscHelpers

/**
 * Implements Function0 so callers start it with invoke(); source must be of the type matching
 * kind, since each branch casts it and a mismatch throws ClassCastException.
 */
class PlayStreamAction(
    val source: BaseDevSource,
    val owner: DevPlayPlugin,
    val kind: Int
) : Function0<Unit> {

    /**
     * Used for IP sources; kind 2 falls into the else branch.
     */
    constructor(
        owner: DevPlayPlugin,
        source: BaseDevSource
    ) : this(source, owner, 2)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Assigned exactly once in either branch below; when Md5Helper.enabled is true the
                // raw key goes through buildSignature and the hash rule below is skipped.
                val psk: String?
                if (!Md5Helper.enabled) {
                    val pskSource = source as LCFileDevSource
                    val did = pskSource.did
                    var plainPsk = pskSource.psk
                    val encryptMode = pskSource.encryptMode
                    // The key is sent unchanged when it is empty, equals the device id, or the
                    // encrypt mode is 3. Otherwise it is passed through md5Hex (lowercase MD5).
                    if (plainPsk.isNotEmpty() && did != plainPsk && encryptMode != 3) {
                        plainPsk = Md5Helper.md5Hex(plainPsk)
                    }
                    psk = plainPsk
                } else {
                    psk = Md5Helper.buildSignature((source as LCFileDevSource).psk)
                }
                val fileSource = source as LCFileDevSource
                var encryptMode2 = fileSource.encryptMode
                // modes 1 and 2 are both passed on as 1
                if (encryptMode2 == 1 || encryptMode2 == 2) {
                    encryptMode2 = 1
                }
                LCLogger.e("100000", "按文件播放录像 quic = " + fileSource.isQuic)
                val presenter = owner.presenter
                // 4 selects the AnHeng encryption
                val encryptMode = if (fileSource.isAnHeng) 4 else encryptMode2
                val pid = fileSource.pid
                val deviceId = fileSource.did
                val channelId = fileSource.cid
                val bindDeviceInfo = fileSource.bindDeviceInfo
                val decodeDid = fileSource.decodeDid
                // These !! reads throw NullPointerException before any stream request if the file
                // name, the credentials or the derived key is null.
                val fileName = fileSource.fileName!!
                val authName = fileSource.authName!!
                val authPsw = fileSource.authPassword!!
                val devicePsk = psk!!
                val offsetTime = fileSource.offsetTime
                val opt = fileSource.isOpt
                val forceMts = fileSource.isForceMts
                val tls = fileSource.isTls
                val throwP2pAuthErr = fileSource.isThrowP2pAuthErr
                val speed = fileSource.speed
                val addrs = fileSource.streamEntryAddr
                val streamUrl = fileSource.streamUrlV4
                val salt = fileSource.salt
                // QUIC use goes to the SDK as the string "1" or "0", not as a Boolean.
                val quic = if (fileSource.isQuic) "1" else "0"
                // The presenter's speed is set before the call to the same value that is passed as
                // the speed argument.
                presenter.speed = speed
                val param = LCSDK_DevStreamByFileParam()
                // Example: source mode 2 without isAnHeng sets both fields to 1; with isAnHeng,
                // encryptMode_1 is 4 and encryptMode_2 stays 1; mode 3 gives 3 and 3.
                param.encryptMode_1 = encryptMode
                param.encryptMode_2 = encryptMode2
                param.devicePid = pid
                // The proxy servers parsed from streamEntryAddr are passed with streamUrlV4 to
                // parseMqttServer, and that result becomes the proxy argument of the stream call.
                val proxyParameter = MiscHelpers.parseMqttServer(streamUrl, MiscHelpers.parseProxyServer(addrs))
                // Arguments are positional; the 0L after forceMts is a fixed value not read from
                // the source, so reordering fields here changes what the SDK receives.
                presenter.mediaWindow.playDevRecordStreamByFile(
                    param,
                    deviceId,
                    channelId,
                    bindDeviceInfo,
                    decodeDid,
                    fileName,
                    authName,
                    authPsw,
                    devicePsk,
                    offsetTime,
                    opt,
                    forceMts,
                    0L,
                    tls,
                    throwP2pAuthErr,
                    speed,
                    proxyParameter,
                    salt,
                    quic
                )
            }
            // Mirrors kind 0 with the same key and encryption steps; it sends streamType, start
            // and end times and fileType instead of a file name and offset.
            1 -> {
                val psk: String?
                if (!Md5Helper.enabled) {
                    val pskSource = source as LCTimeDevSource
                    val did = pskSource.did
                    var plainPsk = pskSource.psk
                    val encryptMode = pskSource.encryptMode
                    if (plainPsk.isNotEmpty() && did != plainPsk && encryptMode != 3) {
                        plainPsk = Md5Helper.md5Hex(plainPsk)
                    }
                    psk = plainPsk
                } else {
                    psk = Md5Helper.buildSignature((source as LCTimeDevSource).psk)
                }
                val timeSource = source as LCTimeDevSource
                var encryptMode2 = timeSource.encryptMode
                // modes 1 and 2 are both passed on as 1
                if (encryptMode2 == 1 || encryptMode2 == 2) {
                    encryptMode2 = 1
                }
                LCLogger.e("100000", "按时间播放录像 quic = " + timeSource.isQuic)
                val presenter = owner.presenter
                // 4 selects the AnHeng encryption
                val encryptMode = if (timeSource.isAnHeng) 4 else encryptMode2
                val pid = timeSource.pid
                val deviceId = timeSource.did
                val channelId = timeSource.cid
                val bindDeviceInfo = timeSource.bindDeviceInfo
                val decodeDid = timeSource.decodeDid
                // A null stream type is sent as "0".
                val streamType = timeSource.streamType ?: "0"
                val authName = timeSource.authName!!
                val authPsw = timeSource.authPassword!!
                val startTime = timeSource.startPlayTime
                val endTime = timeSource.endPlayTime
                // As in the file branch, this !! and those on the credentials throw
                // NullPointerException when the value is null.
                val devicePsk = psk!!
                val opt = timeSource.isOpt
                val forceMts = timeSource.isForceMts
                val tls = timeSource.isTls
                val throwP2pAuthErr = timeSource.isThrowP2pAuthErr
                val speed = timeSource.speed
                val addrs = timeSource.streamEntryAddr
                val streamUrl = timeSource.streamUrlV4
                val salt = timeSource.salt
                val quic = if (timeSource.isQuic) "1" else "0"
                val fileType = timeSource.fileType
                presenter.speed = speed
                val param = LCSDK_DevStreamByTimeParam()
                param.encryptMode_1 = encryptMode
                param.encryptMode_2 = encryptMode2
                param.devicePid = pid
                val proxyParameter = MiscHelpers.parseMqttServer(streamUrl, MiscHelpers.parseProxyServer(addrs))
                // The literal 0 after devicePsk is fixed rather than taken from the source;
                // argument order must match playDevRecordStreamByTime.
                presenter.mediaWindow.playDevRecordStreamByTime(
                    param,
                    deviceId,
                    channelId,
                    bindDeviceInfo,
                    decodeDid,
                    streamType,
                    authName,
                    authPsw,
                    startTime,
                    endTime,
                    devicePsk,
                    0,
                    opt,
                    forceMts,
                    tls,
                    throwP2pAuthErr,
                    speed,
                    proxyParameter,
                    salt,
                    quic,
                    fileType
                )
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so the source must be an LCIPDevSource;
                // no key derivation, encryption mode or speed is set on this path.
                val presenter = owner.presenter
                val ipSource = source as LCIPDevSource
                // The device id and the credentials are asserted non-null and throw
                // NullPointerException otherwise.
                val deviceId = ipSource.did!!
                val channelId = ipSource.cid
                val mainStream = ipSource.isMainStream
                val authName = ipSource.authName!!
                val authPsw = ipSource.authPassword!!
                val localIP = ipSource.localIP
                val localRtspPort = ipSource.localRtspPort
                val localHttpPort = ipSource.localHttpPort
                val isPrivate = ipSource.isPrivate
                val tls = ipSource.isTls
                val startTime = ipSource.startTime
                val endTime = ipSource.endTime
                val messageTimeout = ipSource.messageTimeout
                // isMainStream chooses STREAM_MAIN; otherwise STREAM_SUB1 is requested.
                val streamMode = if (mainStream) {
                    LCSDK_StatusCode.STREAMMODE.STREAM_MAIN
                } else {
                    LCSDK_StatusCode.STREAMMODE.STREAM_SUB1
                }
                presenter.mediaWindow.playIPRecordStream(
                    deviceId,
                    channelId,
                    streamMode,
                    authName,
                    authPsw,
                    localIP,
                    localRtspPort,
                    localHttpPort,
                    isPrivate,
                    tls,
                    startTime,
                    endTime,
                    messageTimeout
                )
            }
        }
    }

}
