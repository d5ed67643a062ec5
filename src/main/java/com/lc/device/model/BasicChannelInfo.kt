/*
 * Holds one device channel's record. On first access it derives property maps and identifier sets
 * from the raw JSON properties and refs string, using the thing-model registry. Each lazy value
 * reads only constructor fields, so it is computed once per instance and then cached.
 */
package com.lc.device.model

import app.iot.ThingModelRegistry
import app.service.DeviceKeys
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.lc.device.vas.Vas
import com.lc.device.vas.VasInlet
import com.lc.device.vas.VasRights
import java.io.Serializable

data class BasicChannelInfo(
    private val _productId: String?, val deviceId: String, val channelId: String, var channelName: String, var status: String,
    var lastOffLineTime: String?, val rules: String?, var picUrl: String?, var picType: String?, val role: String,
    //是否能升级
    var canBeUpgrade: Boolean = false, val refs: String?,
    var expireTime: String? = "", val mediaFunction: String?,
    private val propertiesMap: String?,
    val vas: List<Vas>?,
    val vasRights: VasRights?,
    val vasRightsList:  List<VasRights> = ArrayList(),
    val devExtInfoList: List<DevExtInfo>? = ArrayList(),
    val vasInlet:List<VasInlet>? = ArrayList()

    //渠道支持的支付方式
    ,val supportChargeType:List<String>? = ArrayList()
) : Serializable {


    /**
     * Passes every constructor argument to copy. The lists and objects are shared with the clone,
     * and the clone computes its own lazy values again.
     */
    fun clone(): BasicChannelInfo {
        return copy(
            _productId, deviceId, channelId, channelName, status,
            lastOffLineTime, rules, picUrl, picType, role,
            canBeUpgrade, refs, expireTime, mediaFunction, propertiesMap,
            vas, vasRights, vasRightsList, devExtInfoList, vasInlet,supportChargeType
        )
    }


    /**
     * A null product id becomes an empty string, which the registry calls below then receive.
     */
    val productId: String
        get() = _productId ?: ""



    /**
     * Parses the JSON, then converts it through the registry. The cast requires the registry's
     * result to be a HashMap.
     */
    val channelProperties: HashMap<String, Any> by lazy {
        val eventMap = JSON.parseObject(propertiesMap, object : TypeReference<Map<String, Any>>() {})
        val map: HashMap<String, Any> = ThingModelRegistry.getInstance()
                .convertProperties(productId, deviceId, eventMap) as HashMap<String, Any>;
        map
    }

    val channelRefs: String by lazy {
        ThingModelRegistry.getInstance().buildIdentifierList(productId, refs);
    }

    /**
     * Unconverted parse of the same JSON. A null parse result falls back to an empty map.
     */
    val channelPropertiesRefs: HashMap<String, Any> by lazy {
        JSON.parseObject(
            propertiesMap, object : TypeReference<java.util.HashMap<String, Any>>() {}) ?: HashMap()
    }

    /**
     * Reading this set first builds channelRefs, if it has not been built yet.
     */
    val channelRefsSet: HashSet<String> by lazy {
        DeviceKeys.KeyBuilder.parseRefSet(channelRefs);
    }
}
