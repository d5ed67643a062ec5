/*
 * Holds the metadata of one recording: device id did, channel cid, a string record id, time span,
 * size, event category and encryption and cloud options. Constructor values are read-only except
 * bindDeviceInfo, while the body's vars (username, password, region, stream details, RecordType
 * and URLs) can be set after construction. Those body vars play no part in equals, hashCode or
 * toString. RecordEventType gives each event category the string its toString returns.
 */
package com.tellaza.pad.entity

import com.lc.btl.lf.bean.DataInfo
import app.util.Logger

data class RecordInfo(
    val did: String,
    val cid: Int,
    val stringId: String,
    val startTime: Long,
    val endTime: Long,
    val size: Long,
    val eventType: RecordEventType,
    val encryptMode: Int = 0,

    val isCloud: Boolean = true,

    val multiType: String = "",
    val encryptSecret: String = "",
    val fileName: String = "",
    val pid:String = "",
    var bindDeviceInfo : BindDeviceInfo ? = null

): DataInfo() {
    /**
     * Body vars are not constructor parameters, so copy() does not carry them over and two records
     * differing only here compare equal.
     */
    var username: String? = null
    var password: String? = null
    var region: String? = null
    var strategyType: String? = null
    var subType: String? = null
    var streamType: String? = null


    var type: RecordType? = null

    var cloudUrl: String? = null
    var backgroudThumbUrl: String? = null

    val id: Long
        get() = try {
            stringId.toLong()
        } catch (e: Exception) {
            Logger.debug(
                "29217",
                "getId(RecordInfo.java:106)------->>$e    id=$stringId"
            )
            -1L
        }
    /**
     * Lists the constructor values only, in declaration order, matching the fields compared by
     * equals.
     */
    override fun toString(): String {
        return "RecordInfo(did=$did, cid=$cid, stringId=$stringId, startTime=$startTime, endTime=$endTime, size=$size, eventType=$eventType, encryptMode=$encryptMode, isCloud=$isCloud, multiType=$multiType, encryptSecret=$encryptSecret, fileName=$fileName, pid=$pid, bindDeviceInfo=$bindDeviceInfo)"
    }

    /**
     * Compares every constructor value, bindDeviceInfo included, and none of the body vars, so
     * cloudUrl or type never affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordInfo) return false
        if (did != other.did) return false
        if (cid != other.cid) return false
        if (stringId != other.stringId) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (size != other.size) return false
        if (eventType != other.eventType) return false
        if (encryptMode != other.encryptMode) return false
        if (isCloud != other.isCloud) return false
        if (multiType != other.multiType) return false
        if (encryptSecret != other.encryptSecret) return false
        if (fileName != other.fileName) return false
        if (pid != other.pid) return false
        if (bindDeviceInfo != other.bindDeviceInfo) return false
        return true
    }

    /**
     * Folds the same fields as equals with the factor 31, keeping equal records on equal hashes; a
     * null bindDeviceInfo contributes 0.
     */
    override fun hashCode(): Int {
        var result = did.hashCode()
        result = 31 * result + cid
        result = 31 * result + stringId.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + encryptMode
        result = 31 * result + isCloud.hashCode()
        result = 31 * result + multiType.hashCode()
        result = 31 * result + encryptSecret.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + pid.hashCode()
        result = 31 * result + (bindDeviceInfo?.hashCode() ?: 0)
        return result
    }


    enum class RecordType {
        DeviceLocal, PrivateCloud, PublicCloud
    }

    /**
     * toString returns description, so CloudAll, CloudNiceDay, All, Manual and Event all print as
     * an empty string; use name to tell them apart.
     */
    enum class RecordEventType(val description: String) {
        DeviceAll("All"),
        DeviceManual("Manual"),
        DeviceEvent("Event"),
        DeviceHeaderDetect("HeaderDetect"),

        CloudAll(""),
        CloudManual("1"),
        /**
         * Device-side constants carry words, while cloud constants carry numeric codes kept as
         * strings.
         */
        CloudVideoMsg("2"),//消息视频
        CloudAlarmMsg("1000"), //告警消息
        CloudHeaderDetect("1001"),
        CloudVehicle("1002"),
        CloudPet("2002"),
        CloudParcel("2003"),
        CloudFace("1003"),//人脸检测
        CloudAbnormalSound("1004"), //声音检测
        callRecord("1005"), //通话记录
        CloudTimeRecord("2000"),
        CloudNiceDay(""),
        CloudHeaderRecord("6001"),

        SaasDeviceAll("all"),
        DeviceDetect("videomotion"),
        DeviceNormal("normal"),
        DeviceHuman("human"),
        Vlog("Vlog"),
        All(""),
        Manual(""),
        Event("");

        override fun toString(): String {
            return description
        }
    }
}
