/*
 * Holds one device's identity, model, group, room and family placement, plus its channel and AP
 * records, as a serializable value. equals and hashCode are written by hand over the same
 * constructor fields in the same order, so a new field must be added to both, as the class note
 * asks, and to toString. apIdList and channelIdList are rebuilt from the record lists on every
 * read. clone gives a copy its own lists but shares the elements inside them.
 */
package com.lc.device.model

import android.text.TextUtils
import java.io.Serializable

/**
 * NOTE:当增加字段时，需要修改hashCode和equals等方法
 */
data class DeviceLite(
        /** 设备ID */
        var deviceId: String? = null,
        /** 产品ID */
        var productId: String? = null,
        var groupId: Long = -1L,
        /** 备注名*/
        var deviceName: String? = null,
        /** 设备型号 */
        var deviceModel: String? = null,
        /** 产品型号名 */
        var deviceModelName: String? = null,
        /** 设备类别 */
        var catalog: String? = null,
        /** 通道数 */
        var channelNum: Int = 0,
        /** 目录ICON位置 */
        var catalogIcon: String? = null,
        /** 设备详细型号名称 */
        var productModel: String? = null,
        var groupControlFlg: String? = null,
        /** 组名 */
        var groupName: String? = null,
        var roomId: Long? = null,
        var roomName: String? = null,
        var familyId: String? = null,
        var familyName: String? = null,
        var ownerNickname: String? = null,
        var originalCatalog: String? = null,
        var serverDeviceType: String? = null,
        var role: String? = null,
        var category: String? = null,
        var subCategory: String? = null,
        var multiView: Int = 0,
        /** 设备过期时间 */
        var expireTime: String? = "",
        var channelLites: MutableList<ChannelLite> = mutableListOf(),  // 涉及到引用，需要注意克隆深拷贝的问题
        var apLites: MutableList<ApLite> = mutableListOf() // 涉及到引用，需要注意克隆深拷贝的问题
) : Serializable {

    /**
     * Prints every constructor field in declaration order; the two lists print through their own
     * toString, so element output depends on ChannelLite and ApLite.
     */
    override fun toString(): String {
        return "DeviceLite(deviceId=$deviceId, productId=$productId, groupId=$groupId, " +
                "deviceName=$deviceName, deviceModel=$deviceModel, deviceModelName=$deviceModelName, " +
                "catalog=$catalog, channelNum=$channelNum, catalogIcon=$catalogIcon, " +
                "productModel=$productModel, groupControlFlg=$groupControlFlg, " +
                "groupName=$groupName, roomId=$roomId, roomName=$roomName, " +
                "familyId=$familyId, familyName=$familyName, ownerNickname=$ownerNickname, " +
                "originalCatalog=$originalCatalog, serverDeviceType=$serverDeviceType, " +
                "role=$role, category=$category, subCategory=$subCategory, " +
                "multiView=$multiView, expireTime=$expireTime, " +
                "channelLites=$channelLites, apLites=$apLites)"
    }

    /**
     * A view of apLites rather than stored data: each read clears and refills the same backing
     * list, so a list taken earlier changes on the next read, and a list assigned through the
     * setter is emptied and refilled from apLites.
     */
    var apIdList: MutableList<String> = mutableListOf()
        get() {
            // Clearing first stops ids piling up; without it, two reads of a device with one AP
            // would return that id twice.
            field.clear()
            for (apLite in apLites) {
                // Empty ids are skipped, so AP ids "a" and "" yield ["a"], and the result can be
                // shorter than apLites.
                if (apLite != null && !TextUtils.isEmpty(apLite.apId)) {
                    field.add(apLite.apId)
                }
            }
            return field
        }

    /**
     * Works like apIdList over channelLites, keeping list order, skipping empty channelId values
     * and reusing one backing list.
     */
    var channelIdList: MutableList<String> = mutableListOf()
        get() {
            field.clear()
            for (channelLite in channelLites) {
                if (channelLite != null && !TextUtils.isEmpty(channelLite.channelId)) {
                    field.add(channelLite.channelId)
                }
            }
            return field
        }

     /**
      * Adding or removing entries on the copy leaves the original's lists untouched, but the
      * ChannelLite and ApLite objects are shared, so editing an element's fields shows through
      * both.
      */
     fun clone(): DeviceLite {
        // copy() duplicates the fields, but both objects would still point at the same two list
        // instances.
        var deviceLite = this.copy()
        deviceLite.channelLites = mutableListOf()
        deviceLite.channelLites.addAll(channelLites)
        deviceLite.apLites = mutableListOf()
        deviceLite.apLites.addAll(apLites)
        return deviceLite
    }

    /**
     * Each step multiplies the running value by 31 before adding the next field, and a null field
     * adds 0. For example, with deviceId null and productId "x", the value after two steps is
     * "x".hashCode(). Equal objects therefore hash equally.
     */
    override fun hashCode(): Int {
        var result = deviceId?.hashCode() ?: 0
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + groupId.hashCode()
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (deviceModel?.hashCode() ?: 0)
        result = 31 * result + (deviceModelName?.hashCode() ?: 0)
        result = 31 * result + (catalog?.hashCode() ?: 0)
        result = 31 * result + channelNum
        result = 31 * result + (catalogIcon?.hashCode() ?: 0)
        result = 31 * result + (productModel?.hashCode() ?: 0)
        result = 31 * result + (groupControlFlg?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (roomId?.hashCode() ?: 0)
        result = 31 * result + (roomName?.hashCode() ?: 0)
        result = 31 * result + (familyId?.hashCode() ?: 0)
        result = 31 * result + (familyName?.hashCode() ?: 0)
        result = 31 * result + (ownerNickname?.hashCode() ?: 0)
        result = 31 * result + (originalCatalog?.hashCode() ?: 0)
        result = 31 * result + (serverDeviceType?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (subCategory?.hashCode() ?: 0)
        result = 31 * result + multiView
        result = 31 * result + (expireTime?.hashCode() ?: 0)
        // List hashes follow element order, so reordering the channels changes the result.
        result = 31 * result + channelLites.hashCode()
        result = 31 * result + apLites.hashCode()
        return result
    }

    /**
     * Returns false at the first differing field; apIdList and channelIdList are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeviceLite) {
            return false
        }
        if (deviceId != other.deviceId) {
            return false
        }
        if (productId != other.productId) {
            return false
        }
        if (groupId != other.groupId) {
            return false
        }
        if (deviceName != other.deviceName) {
            return false
        }
        if (deviceModel != other.deviceModel) {
            return false
        }
        if (deviceModelName != other.deviceModelName) {
            return false
        }
        if (catalog != other.catalog) {
            return false
        }
        if (channelNum != other.channelNum) {
            return false
        }
        if (catalogIcon != other.catalogIcon) {
            return false
        }
        if (productModel != other.productModel) {
            return false
        }
        if (groupControlFlg != other.groupControlFlg) {
            return false
        }
        if (groupName != other.groupName) {
            return false
        }
        if (roomId != other.roomId) {
            return false
        }
        if (roomName != other.roomName) {
            return false
        }
        if (familyId != other.familyId) {
            return false
        }
        if (familyName != other.familyName) {
            return false
        }
        if (ownerNickname != other.ownerNickname) {
            return false
        }
        if (originalCatalog != other.originalCatalog) {
            return false
        }
        if (serverDeviceType != other.serverDeviceType) {
            return false
        }
        if (role != other.role) {
            return false
        }
        if (category != other.category) {
            return false
        }
        if (subCategory != other.subCategory) {
            return false
        }
        if (multiView != other.multiView) {
            return false
        }
        // expireTime defaults to "", not null, so a default object is unequal to one whose
        // expireTime was set to null.
        if (expireTime != other.expireTime) {
            return false
        }
        // Lists are equal only with the same size, order and equal elements, so the same channels
        // in another order make the devices unequal.
        if (channelLites != other.channelLites) {
            return false
        }
        if (apLites != other.apLites) {
            return false
        }
        return true
    }
}
