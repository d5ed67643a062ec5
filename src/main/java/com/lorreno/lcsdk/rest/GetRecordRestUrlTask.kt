package com.lorreno.lcsdk.rest

import app.device2.BindDeviceInfo2
import com.lc.lib.http.bean.IotManager
import com.lorreno.common.rest.client.ProxySeverParameter
import com.lorreno.lcsdk.Data.URLData

/**
 * Fetches a playback stream address for a time range of a device's recordings: RestApi's
 * getRecordPlayAddress (which reports a failure as the error code in url). The bind info, IoT
 * manager, quic and file type its callers hand it are not sent, as GetRecordExRestUrlTask's REST
 * call does not send them.
 */
class GetRecordRestUrlTask(
    var deviceSn: String, var channelId: Int, var streamId: String?, var startTime: Long, var endTime: Long,
    var encryptMode: Int, var isOPT: Int, var context: Long, var isTls: Boolean, var requestId: String,
    var severParameter: ProxySeverParameter?, var devicePid: String,
    bindDeviceInfo: BindDeviceInfo2, iotManager: IotManager?, quic: String?, fileType: Int
) {

    fun request(): URLData? = RestApi.instance.getRecordPlayAddress(
        channelId, deviceSn, streamId, startTime, endTime, encryptMode, isOPT, context.toString(), isTls,
        requestId, severParameter, devicePid, 0, true
    )
}
