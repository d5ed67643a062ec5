/*
 * Holds one device's profile, including channels, access points, rights and related devices, as a
 * serializable data class. Its raw propertiesMap JSON and refs string are turned into derived
 * views by lazy properties on first access. Each lazy value is computed once, so later changes to
 * propertiesMap do not change a view that has already been read. clone builds a copy with its own
 * channel and access point lists.
 */
package com.lc.device.model

import app.core.JsonUtil
import app.iot.ThingModelRegistry
import app.service.DeviceKeys
import com.lc.device.vas.VasRights
import java.io.Serializable

data class BasicDeviceInfo(
    private val _productId: String?,
    //设备虚拟id
    val deviceId: String,
    //设备图标
    val icon: String?,
    //设备名称
    var name: String,
    //设备父级分类
    val catalog: String?,
    //设备子级分类
    val originalCatalog: String?,
    //视频通道总数
    val channelNum: Int,
    //状态
    var status: String,
    //离线时间
    var lastOffLineTime: String?,
    //设备说明书，图文方式
    val helpDoc: String?,
    //用户角色
    val role: String,
    //是否有升级
    var canBeUpgrade: Boolean = false,
    //规则
    val rules: String?,
    val refs: String?,
    var multiView:Int = 0,
    //到期时间
    var expireTime: String? = "",
    //设备所有属性
    var propertiesMap: String?,
    val vasRights: VasRights?,
    val deviceUsername: String?,
    var devicePassword: String?,
    //所有通道信息
    var channelList: List<BasicChannelInfo>,
    var apList: List<BasicApInfo>,
    //设备权益
    var vasRightsList: MutableList<VasRights> = mutableListOf(),

    //灰度版本
    var grayFlag: String = "",
    // 挂载NVR
    var relatedDevices: MutableList<RelatedDevice> = mutableListOf(),
    val p2pConfig: P2pConfig?,
    val category: String?,
    val subCategory: String?,
    val catalogIcon: String?,//分类图标
    val deviceModel: String?,//产品型号
    var nvrAuthStatus: Boolean? = false,//NVR 授权状态
    var nvrDevInfo: NvrDevDevice?

) : Serializable {
    // 未提供时为空字符串
    val productId: String = _productId ?: ""

    /**
     * Declared in the body, so it is outside equals, hashCode and copy; clone sets it by hand.
     */
    var groupControlFlag: String = "0"

    //根据物模型转换的设备属性
    val deviceProperties: HashMap<String, Any> by lazy {
        val tempPropertiesMap = this.propertiesMap

        if (tempPropertiesMap != null) {
            // A null parse result is still passed to convertProperties, unlike
            // devicePropertiesRefs, which falls back to an empty map.
            val map = JsonUtil.fromJson(tempPropertiesMap, DevicePropertiesTypeRef().type) as HashMap<String, Any>?
            ThingModelRegistry.getInstance().convertProperties(this.productId, deviceId, map) as HashMap<String, Any>
        } else {
            HashMap<String, Any>()
        }
    }

    val deviceRefs: String by lazy {
        ThingModelRegistry.getInstance().buildIdentifierList(this.productId, this.refs)
    }

    val devicePropertiesRefs: HashMap<String, Any> by lazy {
        val tempPropertiesMap = this.propertiesMap

        if (tempPropertiesMap != null) {
            // Parses the same propertiesMap JSON as deviceProperties, but keeps it unconverted.
            val map = JsonUtil.fromJson(tempPropertiesMap, DevicePropertiesRefsTypeRef().type) as HashMap<String, Any>?
                    ?: HashMap()
            map
        } else {
            HashMap()
        }
    }


    val deviceRefsSet: HashSet<String> by lazy {
        // Reading this first also builds deviceRefs.
        DeviceKeys.KeyBuilder.parseRefSet(this.deviceRefs)
    }


    fun clone(): BasicDeviceInfo {
        // copy is shallow, and on the new object the lazy views are built again from its own
        // fields.
        val clone = this.copy()
        // New lists mean adding to or removing from the clone's lists leaves the original alone,
        // but the elements stay shared; vasRightsList and relatedDevices still point to the same
        // lists.
        clone.channelList = ArrayList<BasicChannelInfo>(this.channelList)
        clone.apList = ArrayList<BasicApInfo>(this.apList)
        clone.groupControlFlag = this.groupControlFlag
        return clone
    }
}
