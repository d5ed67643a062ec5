/*
 * Carries the fields of a playback stream URL request bounded by a start and end time.
 */
package com.lorreno.lcsdk.iot.request

/**
 * The times are plain strings, and nothing here checks their format.
 */
data class CMPlaybackTransferStreamUrlByTimeRequest(
    val streamId: String,
    val startTime: String,
    val endTime: String,
    val encrypt: Int,
    val type: String,
    val quic: String,
    val fileType: Int,
    val bindDid: String,
    val bindPid: String,
    val bindCid: String,
)
