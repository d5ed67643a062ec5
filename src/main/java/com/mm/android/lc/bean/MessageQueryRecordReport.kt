/*
 * Mutable report for one record query, holding its identifiers, each step's cost in milliseconds,
 * the result code and message, and the entry point. init prepares it for a new query with a given
 * product, device and type. clear empties every field. Both methods reset the timestamp, costs and
 * result to zero or empty.
 */
package com.mm.android.lc.bean

import java.io.Serializable

class MessageQueryRecordReport : Serializable {
    // 消息的timestamp
    var timestamp: Long = 0

    // 产品型号
    var pid: String? = null

    // 设备Id
    var did = ""

    // 拉流通道
    var cid: String? = null

    // 查询缓存耗时
    var query_cache_cost_ms = 0

    // 获取videomsg耗时
    var query_video_msg_cost_ms = 0

    // 获取云存储鉴权耗时
    var query_cloud_token_cost_ms = 0

    // 获取云存储录像耗时
    var query_cloud_time_cost_ms = 0

    // 获取设备录像耗时
    var query_device_time_cost_ms = 0

    // 获取设备逐秒耗时
    var query_device_point_cost_ms = 0

    // 获取云存储缩略图耗时
    var query_cloud_picture_cost_ms = 0

    // 查询方式
    var query_type = 0

    // 类型
    var type = 0

    // 错误码
    var res_code = 0

    // 错误信息
    var res = ""

    // 查询总耗时
    var total_cost_ms = 0

    // 进入回放入口
    var enter_from: String? = ""

    /**
     * Unlike clear, pid takes productId as passed, so a null argument leaves pid null. type comes
     * from pType. cid, timestamp and enter_from are still blanked.
     */
    fun init(productId: String? = "", deviceId: String = "", pType: Int) {
        timestamp = 0
        pid = productId
        did = deviceId
        cid = ""
        query_cache_cost_ms = 0
        query_video_msg_cost_ms = 0
        query_cloud_token_cost_ms = 0
        query_cloud_time_cost_ms = 0
        query_device_time_cost_ms = 0
        query_device_point_cost_ms = 0
        query_cloud_picture_cost_ms = 0
        query_type = 0
        type = pType
        res_code = 0
        res = ""
        total_cost_ms = 0
        enter_from = ""
    }

    /**
     * Gives the same values as init with empty ids, except that pid becomes an empty string and
     * type goes back to 0.
     */
    fun clear() {
        timestamp = 0
        pid = ""
        did = ""
        cid = ""
        query_cache_cost_ms = 0
        query_video_msg_cost_ms = 0
        query_cloud_token_cost_ms = 0
        query_cloud_time_cost_ms = 0
        query_device_time_cost_ms = 0
        query_device_point_cost_ms = 0
        query_cloud_picture_cost_ms = 0
        query_type = 0
        type = 0
        res_code = 0
        res = ""
        total_cost_ms = 0
        enter_from = ""
    }
}
