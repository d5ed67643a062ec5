/*
 * Holds a batch of video records for upload plus optional device binding info; the request and its
 * records are Java-serializable data classes.
 */
package com.mm.android.lc.http.request.iot

import com.mm.android.lc.http.request.CloudSpaceUploadVideosRequest
import java.io.Serializable

data class IOTUploadVideosRequest(
    val bindInfo: CloudSpaceUploadVideosRequest.BindDeviceInfo?,
    val Records: List<UploadVideoRecord>,
    val Version: String = "2",
    val multiView: Int? = null,
    ) : Serializable{
    /**
     * Describes one video's time range, size and channel; EncryptSecret and extendType are var, so
     * they can be filled in after construction.
     */
    data class UploadVideoRecord(
        val CollectType : Int,
        val CalreRioId : String?,
        val BeginTime : String,
        val EndTime : String,
        val FileLength : Long,
        val FileName : String?,
        var EncryptSecret : String? = null,
        val pairKey: String? = null,
        val channelId: String,
        val deviceId: String? = null,
        val productId: String? = null,
        var extendType: String? = null
        ):Serializable{

    }

}
