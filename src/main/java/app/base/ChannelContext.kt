/*
 * Wraps one device channel and answers questions about it by reading the device caches through
 * DeviceInfoHelper and DeviceCache. Values read in the constructor (catalog, page size,
 * target-detect flag, multiChannel) are fixed for the object's life, lazy values are computed on
 * first use and kept, and plain getters look up the caches again on every access. mediaConfig must
 * be non-null before construction ends, because multiChannel reads streamEntry, which dereferences
 * it. Identity comes from signKey, so equals, hashCode, ChannelFactory lookups and multiChannels
 * all depend on the same key built by DeviceKeys.helper.
 */
package app.base

import android.text.TextUtils
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.mm.android.lc.http.request.iot.IOTDeleteCalreRioByRecordIdsRequest
import com.tellaza.pad.iot.request.RecordsElement
import com.tellaza.pad.playback.bean.ClouldRecordNewInfo
import task2.NetworkTaskCallback
import app.core.JsonUtil
import app.device.cache.DeviceCache
import app.iot.ThingModelRegistry
import app.service.DeviceKeys
import com.tellaza.pad.cache.LCMediaAbilityConfig
import com.tellaza.pad.cache.LCMediaFunctionsConfig
import com.tellaza.pad.cache.LCPicConfig
import com.tellaza.pad.cache.MediaConfig
import com.tellaza.pad.cache.RulesConfig
import com.tellaza.pad.entity.MediaFunction
import com.tellaza.pad.mine.takephoto.model.CallbackRouter
import com.lorreno.common.log.LCLogger
import device.property.DeviceInfoHelper
import reflect2.MiscHelpers
import nvr.MediaChannelHolder
import nvr.LCNVRDeviceInfo

class ChannelContext {

    val deviceId: String
    val channelNo: Int
    val deviceSerial: String?
    val mediaConfig: MediaConfig?
    private val nvrDeviceId: String?
    private val nvrChannelId: String?
    private var nvrInfo: LCNVRDeviceInfo? = null
    /**
     * Held only for the getter and setter below; nothing in this class fills it on its own.
     */
    private var mediaFunctionsConfig: LCMediaFunctionsConfig? = null

    constructor(deviceId: String,
                channelNo: Int,
                deviceSerial: String?,
                mediaConfig: MediaConfig?,
                nvrDeviceId: String?,
                nvrChannelId: String?) {
        this.deviceId = deviceId
        this.channelNo = channelNo
        this.deviceSerial = deviceSerial
        this.mediaConfig = mediaConfig
        this.nvrDeviceId = nvrDeviceId
        this.nvrChannelId = nvrChannelId
        this.targetDetectFrame = DeviceInfoHelper.getDeviceProperty(this.deviceSerial, this.deviceId, "TargetDetectFrame") as? Boolean
        DeviceInfoHelper.findChannel(this.deviceSerial, this.deviceId, this.channelNo.toString())?.clone()?.devExtInfoList?.filter { it.canPay == true }?.size
        val property = DeviceInfoHelper.getDeviceProperty(this.deviceSerial, this.deviceId, "LocalFilePageSize") as? Int
        // Falls back to 30 when the device has no LocalFilePageSize property or when that property
        // is not an Int.
        this.localFilePageSize = property ?: 30
        this.catalog = DeviceCache.instance.getDevice(this.deviceSerial, this.deviceId)?.catalog ?: ""
        this.channelNo.toString()
        var size = DeviceCache.instance.getDevice(this.deviceSerial, this.deviceId)?.channelNum ?: 0
        // Calling streamEntry here forces that lazy value during construction. For example,
        // channelNum 4 on a device without a multi-camera entry gives true, and channelNum 1 gives
        // false.
        this.multiChannel = size > 1 && !this.streamEntry.hasMultiCamera()
        this.channelNo.toString()
        DeviceCache.instance.getDevice(this.deviceSerial, this.deviceId)?.channelNum
        DeviceCache.instance.getDevice(this.deviceSerial, this.deviceId)?.icon
    }

    /**
     * Built from the serial, id, channel number and both NVR ids, so two contexts with the same
     * values share a key and count as equal.
     */
    val signKey: String by lazy {
        DeviceKeys.helper.buildKey(this.deviceSerial, this.deviceId, this.channelNo.toString(), nvrChannelId, nvrDeviceId)
    }

    val multiChannels:  List<ChannelContext> by lazy {
        val channels = mutableListOf<ChannelContext>()
        val entry = streamEntry
        if (entry.hasMultiCamera()) {
            // mode is the device's multiView count looked up by the entry's productKey and
            // deviceId; a missing device gives 1, and a stored 0 is also raised to 1.
            val mode = entry.hasMultiCamera().let {
                DeviceCache.instance.getDevice(entry.productKey, entry.deviceId)?.multiView ?: 1
            }.let {
                if(it == 0) {
                    1
                } else {
                    it
                }
            }
            // Each index is used as a channel number. For example, multiView 3 looks up keys for
            // channels 0, 1 and 2, and any key ChannelFactory cannot find is skipped.
            repeat(mode) { index ->
                ChannelFactory.find(DeviceKeys.helper.buildKey(this.deviceSerial, this.deviceId, index.toString(), nvrChannelId, nvrDeviceId))?.let {
                    channels.add(it)
                }
            }
        } else {
            // A single-camera entry yields at most this channel, and only if ChannelFactory
            // already knows its key.
            ChannelFactory.find(DeviceKeys.helper.buildKey(this.deviceSerial, this.deviceId, this.channelNo.toString(), nvrChannelId, nvrDeviceId))?.let {
                channels.add(it)
            }
        }
        channels
    }

    val windowRatio: Double by lazy {
        val map = DeviceInfoHelper.getChannelRefProperty(this.deviceSerial, this.deviceId, this.channelNo.toString(), "std_frameRatio") as? Map<String, Any>
        val high = map?.get("high") as Int?
        val wide = map?.get("wide") as Int?
        LCLogger.d("windowRadio","windowRadio-----high:$high  wide:$wide")
        // The ratio is height over width. For example, high 9 and wide 16 give 0.5625, which is
        // also the result when either value is missing or wide is 0.
        if (high != null && wide != null && wide != 0) {
            high.toDouble() / wide.toDouble()
        } else {
            0.5625
        }
    }

    val ringConfigMaxNum: Int by lazy {
        val map = DeviceInfoHelper.getChannelRefProperty(this.deviceSerial, this.deviceId, this.channelNo.toString(), "ringConfigMaxNum") as? Map<String, Any>
        val defaultCount = map?.get("defaultCnt") as Int?
        val customCount = map?.get("customCnt") as Int?
        if(defaultCount == null || customCount == null) {
            0
        } else {
            defaultCount + customCount
        }
    }

    val deviceSession: MediaChannelHolder by lazy {
        // Created on first use and reused afterwards, so every caller of session shares this one
        // holder.
        MediaChannelHolder(this)
    }

    val session: MediaChannelHolder
        get() = this.deviceSession

    val abilityConfig: LCMediaAbilityConfig by lazy {
        var channelRefs = DeviceInfoHelper.findChannel(this.deviceSerial, this.deviceId, this.channelNo.toString())?.channelRefs ?: ""
        // An empty channelRefs string still splits into a list holding one empty entry.
        LCMediaAbilityConfig(channelRefs.split(","))
    }

    val streamEntry: ChannelConfig  by lazy  {
        // The last argument is true only when videoStreamShowMode is 0.
        ChannelConfig(this.deviceId, this.channelNo, this.deviceSerial, mediaConfig!!.videoStreamShowMode == 0)
    }

    private val mountChannelState by lazy {
        if (session.getChannel() != null) {
            session.getChannel()
            session.getChannel()
            MiscHelpers(0)
        } else {
            MiscHelpers(0)
        }
    }
    
    val multiChannel: Boolean




    fun hasAiFeatures(): Boolean {
        // Each check builds a fresh CallbackRouter from the current cache, so the result follows
        // cache changes.
        return this.getChannelRefsModel().containsOption("cm_fishEye") || this.getChannelRefsModel().containsOption("pets_addMeals")
    }

    fun getChannelRefsModel(): CallbackRouter {
        val channel = DeviceInfoHelper.findChannel(this.deviceSerial, this.deviceId, this.channelNo.toString())
        val channelRefs = channel?.channelRefs ?: ""
        return CallbackRouter(channelRefs)
    }

    fun getMediaFunctionsConfig(): LCMediaFunctionsConfig? {
        return this.mediaFunctionsConfig
    }

    fun setMediaFunctionsConfig(config: LCMediaFunctionsConfig?) {
        this.mediaFunctionsConfig = config
    }

    /**
     * Deletes cloud records of this channel (their ids, or the edit panel's rows) through the
     * device's "DeleteCloudRecords" service.
     */
    fun deleteMergeCloudFiles(records: List<*>?) {
        // Null items are dropped. A ClouldRecordNewInfo supplies its record's stringId and region,
        // and any other item is sent as its toString with an empty region.
        val elements = records.orEmpty().filterNotNull().map {
            val info = (it as? ClouldRecordNewInfo)?.recordInfo
            RecordsElement(info?.stringId ?: it.toString(), info?.region ?: "")
        }
        val param = IOTServiceParam.Builder(deviceId, deviceSerial)
            .inputData(IOTDeleteCalreRioByRecordIdsRequest(elements))
            .channelId(channelNo.toString())
            .service("DeleteCloudRecords")
            .builder()
        // The callback overrides nothing, so the outcome of the service call is not observed here.
        IotManager().doService(param, object : NetworkTaskCallback<Any>() {})
    }

    fun getNvrInfo(): LCNVRDeviceInfo?{
        // The first successful call builds and caches the NVR info. An early null return leaves
        // the cache empty, so the next call tries again.
        if (this.nvrInfo == null) {
            val deviceInfo = DeviceInfoHelper.findDeviceWithNvr(this.deviceSerial, this.deviceId, this.nvrChannelId, this.nvrDeviceId)
            if (deviceInfo == null) {
                return null
            }
            val nvrDevInfo = deviceInfo.nvrDevInfo?.mediaConfig
            if (nvrDevInfo == null) {
                return null
            }
            // The NVR's mediaConfig is stored as JSON text and parsed into a separate MediaConfig.
            val nvrMediaConfig = JsonUtil.fromJson(nvrDevInfo, MediaConfig::class.java) as MediaConfig?
            if (nvrMediaConfig == null) {
                return null
            }
            val modelRegistry = ThingModelRegistry.getInstance();
            val identifierList = modelRegistry.buildIdentifierList(nvrChannelId, deviceInfo.nvrDevInfo!!.refs)
            // The NVR device's own properties, read once.
            val nvrProperties = lazy { deviceInfo.nvrDevInfo!!.deviceProperties }

            LCLogger.d("nvrDeviceInfo", deviceInfo.nvrDevInfo.toString())
            this.nvrInfo = LCNVRDeviceInfo(
                this.nvrDeviceId,
                nvrChannelId,
                nvrMediaConfig,
                CallbackRouter(identifierList),
                    nvrProperties.value ,
                deviceInfo.nvrDevInfo?.status ?: "",
                deviceInfo.nvrAuthStatus ?: false,
                deviceInfo.nvrDevInfo?.ifAuthBind ?: false,
                deviceInfo.nvrDevInfo?.connectState ?: 0
            );
        }else {
            // Once cached, only auth status, status, bind flag and connect state are refreshed. If
            // the lookup fails, the earlier snapshot is returned unchanged.
            val deviceInfo = DeviceInfoHelper.findDeviceWithNvr(this.deviceSerial, this.deviceId, this.nvrChannelId, this.nvrDeviceId)
            if (deviceInfo == null) {
                return nvrInfo
            }
            LCLogger.d("nvrDeviceInfo update", deviceInfo.nvrDevInfo.toString())
            this.nvrInfo?.nvrAuthStatus = deviceInfo.nvrAuthStatus ?: false
            this.nvrInfo?.status = deviceInfo.nvrDevInfo?.status ?: ""
            this.nvrInfo?.ifAuthBind = deviceInfo.nvrDevInfo?.ifAuthBind ?: false
            this.nvrInfo?.connectState = deviceInfo.nvrDevInfo?.connectState ?: 0
        }
        return nvrInfo
    }

    val channelName: String
        get() {
            return DeviceInfoHelper.findChannel(this.deviceSerial, this.deviceId, this.channelNo.toString())?.channelName ?: ""
        }

    val isDoorbell: Boolean by lazy {
        // Evaluated once. A lock always counts as a doorbell; otherwise the lowercased catalog or
        // one of three device names, compared ignoring case, decides.
        if (mediaConfig!!.isLock) {
            return@lazy true
        } else {
            val catalog = catalog.lowercase()
            return@lazy (catalog.contains("doorbell") || deviceName.equals("doorbell", ignoreCase = true) || deviceName.equals("doorbell wired", ignoreCase = true) || deviceName.equals("db61i", ignoreCase = true))
        }
    }

    val deviceName: String
        get() {
            return DeviceCache.instance.getDevice(this.deviceSerial, this.deviceId)?.name ?: ""
        }

    val simStatus: Int?
        get() {
            return DeviceInfoHelper.getChannelRefProperty(this.deviceSerial, this.deviceId, this.channelNo.toString(), "simStatus") as? Int
        }

    val isChannelOffline: Boolean
        get() {
            if (this.multiChannel) {
                // Multi-channel devices judge each channel by its own P_channelState; other
                // devices use the whole device's P_devState through isOffline.
                return DeviceInfoHelper.getChannelRefProperty(this.deviceSerial, this.deviceId, this.channelNo.toString(), "P_channelState") == 4
            }
            return isOffline
        }

    val devState: Int?
        get() {
            return DeviceInfoHelper.getChannelRefProperty(this.deviceSerial, this.deviceId, this.channelNo.toString(), "P_devState") as? Int
        }


    val networkingMode: Int?
        get() {
            return DeviceInfoHelper.getChannelRefProperty(this.deviceSerial, this.deviceId, this.channelNo.toString(), "networkingMode")as? Int
        }



    val isStandby: Boolean
        get() {
            return devState == 3
        }

    val isOffline: Boolean
        get() {
            return DeviceInfoHelper.getChannelRefProperty(this.deviceSerial, this.deviceId, this.channelNo.toString(), "P_devState") == 4
        }

    val isCameraClosed: Boolean
        get() {
            return DeviceInfoHelper.getChannelRefProperty(this.deviceSerial, this.deviceId, this.channelNo.toString(), "closeCamera") as? Boolean ?: false
        }

    val isConnecting: Boolean
        get() {
            // Reads devState twice, so each read is a separate cache lookup.
            return devState == 1 || devState == 2
        }

    val catalog: String

    val targetDetectFrame: Boolean?

    val hasTargetDetect: Boolean
        get() {
            // Without a serial the channel's ref options decide. With one, the property read at
            // construction is used, and a missing value gives false.
            if (TextUtils.isEmpty(this.deviceSerial)) {
                return this.getChannelRefsModel().containsOption("TargetDetectFrame")
            }
            return this.targetDetectFrame ?: false
        }

    val storageAbnormal: Int?
        get() {
            val property = DeviceInfoHelper.getDeviceProperty(this.deviceSerial, this.deviceId, "StorageCapacity") as? Map<String, Any>
            return property?.get("StorageAbnormal") as Int?
        }

    val storageState: Int?
        get() {
            val property = DeviceInfoHelper.getDeviceProperty(this.deviceSerial, this.deviceId, "StorageCapacity") as? Map<String, Any>
            // With no mounted channel in the session, both mount identifiers are empty strings.
            val mountName = this.session.getChannel()?.deviceSerial ?: ""
            val mountId = this.session.getChannel()?.deviceId ?: ""
            val mountProperty = DeviceInfoHelper.getDeviceProperty(mountName, mountId, "StorageCapacity") as? Map<String, Any>
            val mountState = mountProperty?.get("StorageState") as Int?
            return mountState ?: property?.get("StorageState") as Int?
        }

    val cloudStorage: Int?
        get() {
            return DeviceInfoHelper.getChannelRefProperty(this.deviceSerial, this.deviceId, this.channelNo.toString(), "CloudStorage") as? Int
        }

    val localFilePageSize: Int

    val lastOfflineTime: String?
        get() {
            return DeviceInfoHelper.findChannel(this.deviceSerial, this.deviceId, this.channelNo.toString())?.clone()?.lastOffLineTime
        }

    val mediaFunction: MediaFunction by lazy {
        try {
            val channel = DeviceInfoHelper.findChannel(this.deviceSerial, this.deviceId, this.channelNo.toString())
            val mediaFunction = channel?.clone()?.mediaFunction ?: ""
            // A null parse result or any exception gives a default MediaFunction, so this value is
            // never null.
            JsonUtil.fromJson(mediaFunction, MediaFunction::class.java) as MediaFunction? ?: MediaFunction()
        } catch (e: Exception) {
            MediaFunction()
        }
    }

    val picConfig: LCPicConfig
        get() {
            // The channel is looked up separately for each field, so the URL and type can come
            // from two different cache reads.
            val urlPic = DeviceInfoHelper.findChannel(this.deviceSerial, this.deviceId, this.channelNo.toString())?.picUrl ?: ""
            val picType = DeviceInfoHelper.findChannel(this.deviceSerial, this.deviceId, this.channelNo.toString())?.picType ?: ""
            return LCPicConfig(urlPic, picType)
        }

    val rulesConfig: RulesConfig
        get() {
            var rules = DeviceInfoHelper.findChannel(this.deviceSerial, this.deviceId, this.channelNo.toString())?.rules ?: ""
            var role = DeviceInfoHelper.findChannel(this.deviceSerial, this.deviceId, this.channelNo.toString())?.role ?: ""
            return RulesConfig(rules, role)
        }

    /**
     * Equality depends only on signKey, which matches hashCode and lets contexts work as map keys
     * and set members.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ChannelContext) {
            if (other.signKey == this.signKey) {
                return true
            }
            return false
        }
        return false
    }

    override fun hashCode(): Int {
        return signKey.hashCode()
    }
}
