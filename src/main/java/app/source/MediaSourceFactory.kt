/*
 * Builds player source objects for cloud recordings, device file playback, device time-range
 * playback and live view, and fills each with stream address, transport flags, credentials and
 * identity. Credentials pass through three helpers. resolveDevicePassword yields the plain device
 * password, buildAuthPassword turns it into an encrypted auth string, and buildPskForDevice gives
 * that string to CommonUtils.getDevKey together with the user-scoped password store. For devices
 * behind an NVR, transport settings come from the NVR's media config while credentials come from
 * the passed channel; otherwise a registered channel context found through ChannelFactory can
 * stand in for the passed one as the relay. The shared DevicePasswordManager is created on demand,
 * and each decryption here uses the app cipher key from AppConfigHolder.
 */
package app.source

import android.text.TextUtils
import app.base.ChannelContext
import app.base.ChannelFactory
import app.config2.AppConfigHolder
import app.core.MmkvCache
import app.device2.BindDeviceInfo2
import app.service.DeviceKeys
import app.ui.margin.WindowConfig
import app.util.StringUtil
import codec.HashEncoder
import com.google.gson.Gson
import com.tellaza.pad.cache.MediaConfig
import com.tellaza.pad.cache.StreamClarity
import com.tellaza.pad.entity.RecordInfo
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lc.media.components.live.source.LCLiveSource
import device.password.DevicePasswordManager
import device.property.DeviceInfoHelper
import kotlinx.serialization.AppServices
import kotlinx.serialization.AppHelpers
import app.cloud.pwd.CommonUtils
import app.log2.LogCategories
import media.provider.PwdManagerProvider
import nvr.LCNVRDeviceInfo
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object MediaSourceFactory {

    /**
     * Created at most once, on first access; createCloudSource is the only place that reads it.
     */
    private val randomLazy = lazy { PwdManagerProvider() }

    /**
     * Returns the plain device password for did. When config holds no encrypted password, the
     * stored one from DevicePasswordManager is used. Otherwise the config value is AES-decrypted
     * with the app cipher key and did, and an empty decryption falls back to the stored password.
     */
    fun resolveDevicePassword(config: MediaConfig, did: String): String? {
        if (TextUtils.isEmpty(config.devicePassword)) {
            // Double-checked locking on the class object: the second null check inside the lock
            // stops two threads that both saw null from each creating a manager.
            if (DevicePasswordManager.instance == null) {
                synchronized(DevicePasswordManager::class.java) {
                    if (DevicePasswordManager.instance == null) {
                        DevicePasswordManager.instance = DevicePasswordManager()
                    }
                }
            }
            val passwordManager = DevicePasswordManager.instance!!
            return passwordManager.getDevicePassword(did)
        }
        val decoded = AppHelpers.decryptAes(AppConfigHolder.instance.config.cipherKey, config.devicePassword, did)
        return if (TextUtils.isEmpty(decoded)) DevicePasswordManager.getInstance().getDevicePassword(did) else decoded
    }

    /**
     * Produces the auth string passed to the device-key step. A non-empty config.devicePassword is
     * returned unchanged. Otherwise the stored password is encrypted with AES/CBC/PKCS5 and
     * encoded by HashEncoder. A null cipher key or any encryption failure yields an empty string,
     * not null.
     */
    fun buildAuthPassword(config: MediaConfig, did: String): String? {
        if (TextUtils.isEmpty(config.devicePassword)) {
            val cipherSeed = AppConfigHolder.instance.config.cipherKey
            if (DevicePasswordManager.instance == null) {
                synchronized(DevicePasswordManager::class.java) {
                    if (DevicePasswordManager.instance == null) {
                        DevicePasswordManager.instance = DevicePasswordManager()
                    }
                }
            }
            val passwordManager = DevicePasswordManager.instance!!
            val pwd = passwordManager.getDevicePassword(did)
            var authPassword = ""
            if (cipherSeed != null) {
                // Key bytes come from an MD5 of the upper-cased did plus a fixed suffix,
                // lower-cased, and the app cipher key supplies the IV. AES accepts only 16, 24 or
                // 32 key bytes and CBC needs a 16-byte IV, so any other length makes init throw
                // and the result becomes empty.
                val keySeed = HashEncoder.md5(did.uppercase(Locale.getDefault()) + "KEY_SUFFIX_PLACEHOLDER").lowercase(Locale.getDefault()).toByteArray()
                val iv = cipherSeed.toByteArray()
                var coded: ByteArray? = null
                try {
                    val secretKeySpec = SecretKeySpec(keySeed, "AES")
                    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, IvParameterSpec(iv))
                    coded = cipher.doFinal(pwd.toByteArray())
                } catch (e: Exception) {
                    // Failure is only logged; coded stays null and the method returns an empty
                    // auth string.
                    e.printStackTrace()
                }
                val encoded = if (coded == null) "" else HashEncoder.encode(coded)
                // Only when the encoded text ends in a newline are line breaks removed, and then
                // all of them, so "ab\ncd\n" becomes "abcd".
                authPassword = if (encoded.endsWith("\n")) encoded.replace("\n", "") else encoded
            }
            return authPassword
        }
        // Returned as stored, with no encryption step, unlike the branch above.
        return config.devicePassword
    }

    /**
     * Builds a cloud-recording source. Playback window and identifiers come from recordInfo,
     * signKey, handle and port are blanked, and hlsType is fixed at 5. The psk is computed only
     * when the record has a did.
     */
    fun createCloudSource(config: MediaConfig, pid: String?, recordInfo: RecordInfo, startTime: Long, seekTime: Long): LCCloudSource {
        val cloudSource = LCCloudSource()
        cloudSource.signKey = ""
        cloudSource.hlsType = 5
        cloudSource.startTime = startTime
        cloudSource.endTime = recordInfo.endTime
        cloudSource.recordId = recordInfo.id
        cloudSource.recordPath = recordInfo.cloudUrl
        // Offset in whole seconds from the record start, where seekTime 0 means play from the
        // beginning. Example: record start 10_000 ms and seekTime 75_900 ms give 65_900 / 1000 =
        // 65.
        cloudSource.offsetTime = if (seekTime == 0L) 0 else (seekTime - recordInfo.startTime).toInt() / 1000
        cloudSource.region = recordInfo.region
        cloudSource.did = recordInfo.did
        cloudSource.cid = recordInfo.cid
        cloudSource.pid = pid ?: ""
        cloudSource.handle = 0L
        cloudSource.port = 0L
        cloudSource.calreRioType = recordInfo.eventType.description
        cloudSource.playframeRate = 0

        val isSupportTCM = config.isSupportTCM()
        // Makes sure the shared PSK helper is created
        randomLazy.value
        val did = recordInfo.did
        val encryModel = config.streamEncryModel
        val encryptSecret = recordInfo.encryptSecret
        // The record's did drives both the auth password and the device key, so both are tied to
        // the recording's device.
        val authPwd = buildAuthPassword(config, recordInfo.did)
        // An empty did gives an empty psk without touching the password manager. Otherwise the
        // manager is created if needed and the key is read from the user-scoped "lc_mmkv_pwd"
        // store.
        val psk = if (TextUtils.isEmpty(did)) {
            ""
        } else {
            if (DevicePasswordManager.instance == null) {
                synchronized(DevicePasswordManager::class.java) {
                    if (DevicePasswordManager.instance == null) {
                        DevicePasswordManager.instance = DevicePasswordManager()
                    }
                }
            }
            val passwordManager = DevicePasswordManager.instance!!
            if (TextUtils.isEmpty(did)) ""
            else CommonUtils.getDevKey(passwordManager.getMmkvStore(passwordManager.userScopedKey("lc_mmkv_pwd")), did, encryModel, authPwd, 0)
        }
        cloudSource.psk = psk
        return cloudSource
    }

    /**
     * Builds a device file-playback source. For NVR-bound records it uses the passed channel's NVR
     * info, and returns a source with only signKey set when that info is absent. Other records
     * look up a registered channel context by pid, did and cid and fall back to the passed
     * channel.
     */
    fun createFileDevSource(
        recordInfo: RecordInfo,
        startTime: Long,
        seekTime: Long,
        mediaChannel: ChannelContext,
        speed: Float
    ): LCFileDevSource {
        val fileDevSource = LCFileDevSource()
        fileDevSource.signKey = mediaChannel.signKey

        val deviceType = recordInfo.bindDeviceInfo?.deviceType
        var relay: ChannelContext = mediaChannel
        var nvrDeviceInfo: LCNVRDeviceInfo? = null

        // Only the exact string "TYPE_NVR" selects the NVR path; a null bindDeviceInfo counts as
        // non-NVR.
        if (deviceType == "TYPE_NVR") {
            nvrDeviceInfo = mediaChannel.getNvrInfo()
            if (nvrDeviceInfo == null) return fileDevSource
        } else {
            // The found context replaces mediaChannel only as the relay. signKey, AI features and
            // target detection below are still read from mediaChannel.
            val key = DeviceKeys.helper.buildKey(recordInfo.pid, recordInfo.did, recordInfo.cid.toString(), "", "")
            val ctx = ChannelFactory.find(key)
            if (ctx != null) relay = ctx
        }

        // On the NVR path, transport settings (HTTP playback, salt, URL, TLS, encrypt mode) come
        // from the NVR's config. Account, password and device key come from mediaChannel's own
        // config and deviceId.
        if (nvrDeviceInfo != null) {
            // A missing nvrMediaConfig throws before the try block, so the exception reaches the
            // caller instead of being logged.
            val mediaConfig = nvrDeviceInfo.nvrMediaConfig!!
            try {
                // Auth errors are raised only for a password-protected NVR that has no pid.
                fileDevSource.isThrowP2pAuthErr = 
                    !mediaConfig.isNonePass && TextUtils.isEmpty(nvrDeviceInfo.nvrPid)
                
                fileDevSource.isOpt = if (mediaConfig.isSupportPlaybackHttp()) 1 else 0
                // An empty wssekey is passed through as is; otherwise it is decrypted with the app
                // cipher key and the record's did.
                fileDevSource.salt = 
                    if (TextUtils.isEmpty(mediaConfig.wssekey)) mediaConfig.wssekey
                    else StringUtil.decryptRtspAuth(AppConfigHolder.instance.config.cipherKey, mediaConfig.wssekey, recordInfo.did)
                
                fileDevSource.streamUrlV4 = mediaConfig.streamUrlV4
                fileDevSource.isTls = mediaConfig.tls
                fileDevSource.authName = AppHelpers.decryptAes(AppConfigHolder.instance.config.cipherKey, mediaChannel.mediaConfig!!.deviceAccount, mediaChannel.deviceId)
                fileDevSource.authPassword = resolveDevicePassword(mediaChannel.mediaConfig!!, mediaChannel.deviceId)

                val targetPwd = mediaChannel.mediaConfig!!
                val nvrDid = mediaChannel.deviceId
                val pwdForNvrPlayback = buildAuthPassword(targetPwd, nvrDid)
                val nvrEncryMode = mediaChannel.mediaConfig!!.streamEncryModel
                val nvrEnablePwd = buildPskForDevice(nvrEncryMode, nvrDid, pwdForNvrPlayback)
                fileDevSource.enablePwd = nvrEnablePwd
                fileDevSource.psk = nvrEnablePwd
                fileDevSource.encryptMode = mediaConfig.streamEncryModel
                fileDevSource.windowConfig = WindowConfig(mediaChannel.windowRatio, mediaChannel.streamEntry.getDisplayOrder(), mediaChannel.streamEntry.isMainChannel())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fileDevSource.startTime = startTime
            fileDevSource.endTime = recordInfo.endTime
            // Same seconds offset as the cloud source, but here the division happens on Long
            // before narrowing to Int: (75_000 - 10_000) / 1000 = 65.
            fileDevSource.offsetTime = if (seekTime == 0L) 0 else ((seekTime - recordInfo.startTime) / 1000).toInt()
            fileDevSource.did = recordInfo.did
            // The channel is 0 on the NVR source; the camera's own channel goes into
            // bindDeviceInfo.
            fileDevSource.cid = 0
            fileDevSource.pid = recordInfo.pid
            fileDevSource.bindDeviceInfo.bindDid = recordInfo.bindDeviceInfo?.bindDid ?: ""
            fileDevSource.bindDeviceInfo.bindCid = recordInfo.bindDeviceInfo?.bindCid ?: 0
            fileDevSource.bindDeviceInfo.bindPid = recordInfo.bindDeviceInfo?.bindPid ?: ""
            // bindType is 0 only for "TYPE_BS". This path requires "TYPE_NVR", so it comes out as
            // -1 here.
            fileDevSource.bindDeviceInfo.bindType = if (recordInfo.bindDeviceInfo?.deviceType == "TYPE_BS") 0 else -1
            fileDevSource.fileName = recordInfo.fileName
            // QUIC is chosen when the NVR channel refs' context string contains "cm_quic", matched
            // case-sensitively. The cast sits outside the try, so a context that is not a String
            // throws to the caller.
            fileDevSource.isQuic = (nvrDeviceInfo.channelRefs!!.context as String).contains("cm_quic", false)
            fileDevSource.speed = speed
            // Hardware decoding is off whenever mediaChannel has AI features, even if the config
            // supports it.
            fileDevSource.isSupportHardDecoding = mediaConfig.hardDecodeSupport && !mediaChannel.hasAiFeatures()
            fileDevSource.isSupportBoundingBox = mediaChannel.hasTargetDetect
            return fileDevSource
        }

        // On the non-NVR path every setting comes from the relay's config, which is the registered
        // context when one was found.
        try {
            val mediaConfig = relay.mediaConfig!!
            fileDevSource.isThrowP2pAuthErr = 
                !mediaConfig.isNonePass && TextUtils.isEmpty(relay.deviceSerial)
            
            fileDevSource.isOpt = if (relay.mediaConfig!!.isSupportPlaybackHttp()) 1 else 0
            fileDevSource.salt = 
                if (TextUtils.isEmpty(mediaConfig.wssekey)) mediaConfig.wssekey
                else StringUtil.decryptRtspAuth(AppConfigHolder.instance.config.cipherKey, mediaConfig.wssekey, recordInfo.did)
            
            fileDevSource.streamUrlV4 = mediaConfig.streamUrlV4
            fileDevSource.isTls = relay.mediaConfig!!.tls
            fileDevSource.authName = AppHelpers.decryptAes(AppConfigHolder.instance.config.cipherKey, relay.mediaConfig!!.deviceAccount, recordInfo.did)
            // The password is keyed by the record's did, while the device key below is built from
            // relay.deviceId.
            fileDevSource.authPassword = resolveDevicePassword(relay.mediaConfig!!, recordInfo.did)

            val targetPwd = relay.mediaConfig!!
            fileDevSource.authPassword = resolveDevicePassword(targetPwd, recordInfo.did)
            val nvrDid = relay.deviceId
            val pwdForNvrPlayback = buildAuthPassword(targetPwd, nvrDid)
            val nvrEncryMode = relay.mediaConfig!!.streamEncryModel
            val nvrEnablePwd = buildPskForDevice(nvrEncryMode, nvrDid, pwdForNvrPlayback)
            fileDevSource.enablePwd = nvrEnablePwd
            fileDevSource.psk = nvrEnablePwd
            fileDevSource.encryptMode = relay.mediaConfig!!.streamEncryModel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        fileDevSource.startTime = startTime
        fileDevSource.endTime = recordInfo.endTime
        fileDevSource.offsetTime = if (seekTime == 0L) 0 else ((seekTime - recordInfo.startTime) / 1000).toInt()
        fileDevSource.did = recordInfo.did
        // Unlike the NVR path, the record's own cid is kept.
        fileDevSource.cid = recordInfo.cid
        fileDevSource.pid = recordInfo.pid
        fileDevSource.bindDeviceInfo.bindPid = recordInfo.bindDeviceInfo?.bindPid ?: ""
        fileDevSource.bindDeviceInfo.bindCid = recordInfo.bindDeviceInfo?.bindCid ?: 0
        fileDevSource.bindDeviceInfo.bindDid = recordInfo.bindDeviceInfo?.bindDid ?: ""
        fileDevSource.bindDeviceInfo.bindType = if (recordInfo.bindDeviceInfo?.deviceType == "TYPE_BS") 0 else -1
        fileDevSource.fileName = recordInfo.fileName
        fileDevSource.isQuic = (relay.getChannelRefsModel().context as String).contains("cm_quic", false)
        fileDevSource.speed = speed
        // Window layout comes from the relay, while hardware decoding and bounding boxes below
        // check mediaChannel.
        fileDevSource.windowConfig = WindowConfig(relay.windowRatio, relay.streamEntry.getDisplayOrder(), relay.streamEntry.isMainChannel())
        val mediaConfig = relay.mediaConfig!!
        fileDevSource.isSupportHardDecoding = mediaConfig.hardDecodeSupport && !mediaChannel.hasAiFeatures()
        fileDevSource.isSupportBoundingBox = mediaChannel.hasTargetDetect
        return fileDevSource
    }

    /**
     * Builds a live-view source for the channel that mediaChannel's session plays. When that
     * channel is online and behind an NVR, the source addresses the NVR and binds the camera.
     * Otherwise it addresses the resolved channel and binds the original channel. In both cases
     * the psk, credentials, clarity and window come from the resolved channel.
     */
    fun createLiveSource(mediaChannel: ChannelContext, config: MediaConfig): LCLiveSource {
        val liveSource = LCLiveSource()
        liveSource.signKey = mediaChannel.signKey
        // Captured before resolving, so the direct branch can bind the original channel when the
        // session plays a different one.
        val originDid = mediaChannel.deviceId
        val originCid = mediaChannel.channelNo
        val originPid = mediaChannel.deviceSerial

        // The channel the session plays.
        val resolvedChannel = mediaChannel.session.getChannel()
        val mediaConfig = resolvedChannel.mediaConfig!!
        var nvrInfo: LCNVRDeviceInfo? = null
        // An offline channel skips the NVR lookup and takes the direct-device branch.
        if (!resolvedChannel.isChannelOffline) nvrInfo = resolvedChannel.getNvrInfo()

        if (nvrInfo != null) {
            val nvrConfig = nvrInfo.nvrMediaConfig!!
            liveSource.streamUrlV4 = nvrConfig.streamUrlV4
            // The NVR salt is decrypted with AppHelpers.decryptAes and the NVR did, unlike the
            // StringUtil.decryptRtspAuth call used for direct devices.
            val salt = if (TextUtils.isEmpty(nvrConfig.wssekey)) nvrConfig.wssekey
            else AppHelpers.decryptAes(AppConfigHolder.instance.config.cipherKey, nvrConfig.wssekey, nvrInfo.nvrDid)
            liveSource.salt = salt
            liveSource.did = nvrInfo.nvrDid ?: ""
            liveSource.cid = 0
            liveSource.pid = nvrInfo.nvrPid ?: ""
            liveSource.bindDeviceInfo.bindDid = resolvedChannel.deviceId
            liveSource.bindDeviceInfo.bindCid = resolvedChannel.channelNo
            liveSource.bindDeviceInfo.bindPid = resolvedChannel.deviceSerial ?: ""
            // bindType is always 1 in this branch, the same value createTimeDevSource sets for NVR
            // records.
            liveSource.bindDeviceInfo.bindType = 1
            liveSource.isTls = nvrConfig.tls
            liveSource.isThrowP2pAuthErr = !nvrConfig.isNonePass && TextUtils.isEmpty(nvrInfo.nvrPid)
            // forceMts is set when the context string contains "Dormant". QUIC is read from the
            // target list here, not from the context string used by file playback.
            liveSource.forceMts = (nvrInfo.channelRefs!!.context as String).contains("Dormant", false)
            liveSource.isQuic = (nvrInfo.channelRefs!!.target as ArrayList<String>).contains("cm_quic")
            liveSource.protocolMode = if (nvrConfig.isSupportLiveHttp()) 1 else 0
            liveSource.isSharedLinkMode = nvrConfig.isSupportShareLink
            liveSource.encryptMode = nvrConfig.streamEncryModel
            // Mix stream is on when any map in the "std_mixStream" list has a value equal to 0.
            // Example: [{a=1}, {b=0}] gives true, and a missing or non-list value gives false.
            val mixStreamRaw = nvrInfo.deviceProperties["std_mixStream"]
            var hasMixStream = false
            if (mixStreamRaw is List<*>) {
                for (props in mixStreamRaw) {
                    // Each element is cast to HashMap, so an element of another type throws
                    // ClassCastException out of this method.
                    val propsMap = props as HashMap<String, Int>
                    if (propsMap.values.contains(0)) {
                        hasMixStream = true
                        break
                    }
                }
            }
            liveSource.isMixStream = hasMixStream
        } else {
            liveSource.streamUrlV4 = mediaConfig.streamUrlV4
            val salt = if (TextUtils.isEmpty(mediaConfig.wssekey)) mediaConfig.wssekey
            else StringUtil.decryptRtspAuth(AppConfigHolder.instance.config.cipherKey, mediaConfig.wssekey, resolvedChannel.deviceId)
            liveSource.salt = salt
            liveSource.did = resolvedChannel.deviceId
            liveSource.cid = resolvedChannel.channelNo
            liveSource.pid = resolvedChannel.deviceSerial ?: ""
            liveSource.bindDeviceInfo.bindDid = originDid
            liveSource.bindDeviceInfo.bindCid = originCid
            liveSource.bindDeviceInfo.bindPid = originPid ?: ""
            // The value is -1 when the session plays the same device as mediaChannel and 0 when it
            // resolved to another device. Example: origin did "A" and resolved did "B" give 0.
            liveSource.bindDeviceInfo.bindType = if (originDid == resolvedChannel.deviceId) -1 else 0
            liveSource.isTls = mediaConfig.tls
            liveSource.isThrowP2pAuthErr = !mediaConfig.isNonePass && TextUtils.isEmpty(resolvedChannel.deviceSerial)
            liveSource.forceMts = (resolvedChannel.getChannelRefsModel().context as String).contains("Dormant", false)
            liveSource.isQuic = (resolvedChannel.getChannelRefsModel().target as ArrayList<String>).contains("cm_quic")
            liveSource.protocolMode = if (mediaConfig.isSupportLiveHttp()) 1 else 0

            // Direct devices read the mix-stream property through DeviceInfoHelper by pid, did and
            // cid, instead of from the NVR's property map.
            val mixStreamRaw = DeviceInfoHelper.getChannelRefProperty(
                resolvedChannel.deviceSerial, resolvedChannel.deviceId,
                resolvedChannel.channelNo.toString(), "std_mixStream")
            var hasMixStream = false
            if (mixStreamRaw is List<*>) {
                for (props in mixStreamRaw) {
                    val propsMap = props as HashMap<String, Int>
                    if (propsMap.values.contains(0)) {
                        hasMixStream = true
                        break
                    }
                }
            }
            liveSource.isMixStream = hasMixStream
            liveSource.isSharedLinkMode = mediaConfig.isSupportShareLink
            liveSource.encryptMode = mediaConfig.streamEncryModel
        }

        LogCategories.frameworkLog.error("${mediaConfig.streamEncryModel}实时当前加密模式   ")
        // The device key always comes from the resolved channel's config and did, even when the
        // NVR branch addressed the NVR.
        liveSource.psk = buildPskForDevice(
            mediaConfig.streamEncryModel,
            resolvedChannel.deviceId,
            buildAuthPassword(mediaConfig, resolvedChannel.deviceId)
        )
        liveSource.isSupportHardDecoding = mediaConfig.hardDecodeSupport && !resolvedChannel.hasAiFeatures()

        val streamList = mediaConfig.streamClarity
        val deviceSignKey = resolvedChannel.signKey
        val saveMode = mediaConfig.isSaving
        var defaultClarity: StreamClarity? = null
        // The first clarity flagged isDefault wins. If none is flagged, defaultClarity stays null
        // until the cache or the fallback below fills it.
        for (streamClarity in streamList) {
            if (streamClarity.isDefault) {
                defaultClarity = streamClarity
                break
            }
        }
        // In saving mode, a clarity saved as JSON overrides the default. It is stored under a key
        // made of a fixed prefix, the channel's signKey and the user id. Unparsable JSON is logged
        // and the default is kept.
        if (saveMode) {
            val docCache = MmkvCache.getInstance("MEDIA_DOCUMENT")
            val saved = docCache.getString("STREAM_CLARLTY$deviceSignKey${AppServices.requireAccountProvider().getUserId()}")
            if (!TextUtils.isEmpty(saved)) {
                try {
                    defaultClarity = Gson().fromJson(saved, StreamClarity::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Fallback when neither the list nor the cache gave a clarity. The main stream is chosen
        // exactly when the clarity's streamChannel is 0.
        val clarity = defaultClarity ?: StreamClarity("HD", -1, 0, true)
        liveSource.isMainStream = clarity.streamChannel == 0
        liveSource.imageSize = clarity.imageSize
        liveSource.streamName = clarity.name
        liveSource.isSupportBoundingBox = resolvedChannel.hasTargetDetect
        liveSource.authName = AppHelpers.decryptAes(AppConfigHolder.instance.config.cipherKey, mediaConfig.deviceAccount, resolvedChannel.deviceId)
        liveSource.authPassword = resolveDevicePassword(mediaConfig, resolvedChannel.deviceId)
        liveSource.windowConfig = WindowConfig(resolvedChannel.windowRatio, resolvedChannel.streamEntry.getDisplayOrder(), resolvedChannel.streamEntry.isMainChannel())
        return liveSource
    }

    /**
     * The device key for the stream's encryption mode, from the user's password store.
     */
    fun buildPskForDevice(encryMode: Int, did: String, authPwd: String?): String {
        // Each caller here passes buildAuthPassword's result as authPwd. createCloudSource reads
        // the same user-scoped "lc_mmkv_pwd" store, so cloud, live and playback keys all come from
        // one password store.
        val passwordManager = DevicePasswordManager.getInstance()
        return CommonUtils.getDevKey(passwordManager.getMmkvStore(passwordManager.userScopedKey("lc_mmkv_pwd")), did, encryMode, authPwd, 0)
    }

    /**
     * Builds a device time-range playback source. NVR-bound records take transport settings from
     * the passed channel's NVR info and credentials from that channel's own config. Other records
     * resolve a relay through the fallback key of pid, did and cid. On both paths endTime is the
     * requested playEndTime, not the record's end.
     */
    fun createTimeDevSource(
        recordInfo: RecordInfo, startTime: Long,
        playStartTime: Long, playEndTime: Long,
        mediaChannel: ChannelContext, speed: Float
    ): LCTimeDevSource {
        val timeDevSource = LCTimeDevSource()
        timeDevSource.signKey = mediaChannel.signKey

        val isNvr = recordInfo.bindDeviceInfo?.deviceType == "TYPE_NVR"
        var relay: ChannelContext = mediaChannel

        if (isNvr) {
            val nvrInfo = mediaChannel.getNvrInfo()
            // Without NVR info, a source with only signKey set is returned.
            if (nvrInfo == null) return timeDevSource
            val nvrConfig = nvrInfo.nvrMediaConfig!!
            try {
                timeDevSource.isThrowP2pAuthErr = 
                    !nvrConfig.isNonePass && TextUtils.isEmpty(nvrInfo.nvrPid)
                
                timeDevSource.isOpt = if (nvrConfig.isSupportPlaybackHttp()) 1 else 0
                timeDevSource.salt = 
                    if (TextUtils.isEmpty(nvrConfig.wssekey)) nvrConfig.wssekey
                    else StringUtil.decryptRtspAuth(AppConfigHolder.instance.config.cipherKey, nvrConfig.wssekey, recordInfo.did)
                
                timeDevSource.streamUrlV4 = nvrConfig.streamUrlV4
                timeDevSource.isTls = nvrConfig.tls
                // QUIC on this path is read from the context string, while the non-NVR path below
                // checks the target list.
                timeDevSource.isQuic = (nvrInfo.channelRefs!!.context as String).contains("cm_quic", false)
                val psk = AppHelpers.decryptAes(AppConfigHolder.instance.config.cipherKey ?: "", mediaChannel.mediaConfig!!.deviceAccount, mediaChannel.deviceId)
                timeDevSource.authName = psk
                val nvrPsk = resolveDevicePassword(mediaChannel.mediaConfig!!, mediaChannel.deviceId)
                timeDevSource.authPassword = nvrPsk
                val nvrDid = mediaChannel.deviceId
                val pwdForNvrPlayback = buildAuthPassword(mediaChannel.mediaConfig!!, nvrDid)
                val nvrEncryMode = mediaChannel.mediaConfig!!.streamEncryModel
                val nvrEnablePwd = buildPskForDevice(nvrEncryMode, nvrDid, pwdForNvrPlayback)
                timeDevSource.isSupportBoundingBox = mediaChannel.hasTargetDetect
                timeDevSource.enablePwd = nvrEnablePwd
                timeDevSource.psk = nvrEnablePwd
                timeDevSource.encryptMode = nvrConfig.streamEncryModel
                timeDevSource.windowConfig = WindowConfig(mediaChannel.windowRatio, mediaChannel.streamEntry.getDisplayOrder(), mediaChannel.streamEntry.isMainChannel())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            timeDevSource.did = recordInfo.did
            timeDevSource.cid = recordInfo.cid
            timeDevSource.pid = recordInfo.pid
            timeDevSource.streamType = recordInfo.streamType
            timeDevSource.bindDeviceInfo.bindPid = recordInfo.bindDeviceInfo?.bindPid ?: ""
            timeDevSource.bindDeviceInfo.bindCid = recordInfo.bindDeviceInfo?.bindCid ?: 0
            timeDevSource.bindDeviceInfo.bindDid = recordInfo.bindDeviceInfo?.bindDid ?: ""
            // bindType is fixed at 1 for NVR records, while the non-NVR path uses 0 or -1.
            timeDevSource.bindDeviceInfo.bindType = 1
            // startPlayTime and endPlayTime carry the requested range. startTime is the caller's
            // start, and endTime also takes playEndTime instead of recordInfo.endTime.
            timeDevSource.startPlayTime = playStartTime
            timeDevSource.endPlayTime = playEndTime
            timeDevSource.startTime = startTime
            timeDevSource.endTime = playEndTime
            timeDevSource.endTime = playEndTime
            timeDevSource.streamType = recordInfo.streamType
            timeDevSource.speed = speed
            timeDevSource.isSupportHardDecoding = nvrConfig.hardDecodeSupport && !mediaChannel.hasAiFeatures()
            timeDevSource.isSupportBoundingBox = mediaChannel.hasTargetDetect
            return timeDevSource
        }

        // Uses the three-part fallback key, unlike the key with two extra empty parts in
        // createFileDevSource.
        val key = DeviceKeys.helper.buildFallbackKey(recordInfo.pid, recordInfo.did, recordInfo.cid.toString())
        val ctx = ChannelFactory.find(key)
        if (ctx != null) relay = ctx
        try {
            val mediaConfig = relay.mediaConfig!!
            timeDevSource.isThrowP2pAuthErr = 
                !mediaConfig.isNonePass && TextUtils.isEmpty(relay.deviceSerial)
            
            timeDevSource.isOpt = if (relay.mediaConfig!!.isSupportPlaybackHttp()) 1 else 0
            timeDevSource.salt = 
                if (TextUtils.isEmpty(mediaConfig.wssekey)) mediaConfig.wssekey
                else StringUtil.decryptRtspAuth(AppConfigHolder.instance.config.cipherKey, mediaConfig.wssekey, recordInfo.did)
            
            timeDevSource.streamUrlV4 = relay.mediaConfig!!.streamUrlV4
            timeDevSource.isTls = relay.mediaConfig!!.tls
            timeDevSource.authName = AppHelpers.decryptAes(AppConfigHolder.instance.config.cipherKey, relay.mediaConfig!!.deviceAccount, recordInfo.did)
            timeDevSource.authPassword = resolveDevicePassword(relay.mediaConfig!!, recordInfo.did)
            timeDevSource.isQuic = (relay.getChannelRefsModel().target as ArrayList<String>).contains("cm_quic")
            // The device key here uses the record's did, not relay.deviceId as in
            // createFileDevSource.
            val did = recordInfo.did
            val pwdForDevice = buildAuthPassword(relay.mediaConfig!!, recordInfo.did)
            val encryMode = relay.mediaConfig!!.streamEncryModel
            val psk = buildPskForDevice(encryMode, did, pwdForDevice)
            timeDevSource.enablePwd = psk
            timeDevSource.psk = psk
            timeDevSource.encryptMode = relay.mediaConfig!!.streamEncryModel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        timeDevSource.did = recordInfo.did
        timeDevSource.cid = recordInfo.cid
        timeDevSource.pid = recordInfo.pid
        timeDevSource.streamType = recordInfo.streamType
        // A new BindDeviceInfo2 replaces the existing object, with values passed as cid, did, type
        // and pid. Type is 0 for "TYPE_BS" and -1 otherwise, and missing bind info gives 0 and
        // empty strings.
        timeDevSource.bindDeviceInfo = BindDeviceInfo2(
            recordInfo.bindDeviceInfo?.bindCid ?: 0,
            recordInfo.bindDeviceInfo?.bindDid ?: "",
            if (recordInfo.bindDeviceInfo?.deviceType == "TYPE_BS") 0 else -1,
            recordInfo.bindDeviceInfo?.bindPid ?: ""
        )
        timeDevSource.startPlayTime = playStartTime
        timeDevSource.endPlayTime = playEndTime
        timeDevSource.startTime = startTime
        timeDevSource.endTime = playEndTime
        timeDevSource.streamType = recordInfo.streamType
        timeDevSource.speed = speed
        timeDevSource.windowConfig = WindowConfig(relay.windowRatio, relay.streamEntry.getDisplayOrder(), relay.streamEntry.isMainChannel())
        val mediaConfig = relay.mediaConfig!!
        // Hardware decoding needs the relay's config to support it and mediaChannel to have no AI
        // features.
        timeDevSource.isSupportHardDecoding = mediaConfig.hardDecodeSupport && !mediaChannel.hasAiFeatures()
        timeDevSource.isSupportBoundingBox = mediaChannel.hasTargetDetect
        return timeDevSource
    }
}
