/*
 * Request body for uploading video records, with a Version string defaulting to "2", the device
 * binding in two forms, and a nullable list of UploadVideoRecord entries. UploadVideoRecord and
 * the nested BindDeviceInfo are Serializable data classes, so they get value equality and copy().
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import java.io.Serializable

class CloudSpaceUploadVideosRequest : BaseRequest(){//上传录像接口
    var Version = "2"
    /**
     * Typed by the fully qualified entity class, which shares its simple name with the nested
     * BindDeviceInfo.
     */
    var bindDeviceInfo : com.tellaza.pad.entity.BindDeviceInfo ?= null
    var multiView : Int ?= null
    var Records : List<UploadVideoRecord> ?= null //上报录像
    /**
     * bindInfo uses the nested BindDeviceInfo, not the entity bean that bindDeviceInfo uses.
     */
    var bindInfo : CloudSpaceUploadVideosRequest.BindDeviceInfo ?= null

    /**
     * EncryptSecret and extendType are var, so they can be set after construction; the other
     * fields are fixed once built.
     */
    data class UploadVideoRecord(
        val CollectType: Int,
        val CalreRioId: String?,
        val BeginTime: String,
        val EndTime: String,
        val FileLength: Long,
        val FileName: String?,
        var EncryptSecret: String? = null,
        val pairKey: String? = null,
        val channelId: String,
        val deviceId: String? = null,
        val productId: String? = null,
        var extendType :String? = null
    ) : Serializable



    /**
     * bindCid may be omitted, but bindDid and bindPid are required.
     */
    data class BindDeviceInfo(
        val bindDid: String,
        val bindCid: String? = null,
        val bindPid: String
    ): Serializable
}
