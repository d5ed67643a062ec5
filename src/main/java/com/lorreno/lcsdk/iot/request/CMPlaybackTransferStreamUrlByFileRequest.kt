/*
 * Carries the fields of a playback stream URL request that picks the recording by a single
 * recordId.
 */
package com.lorreno.lcsdk.iot.request

/**
 * Every field is required; none has a default.
 */
data class CMPlaybackTransferStreamUrlByFileRequest(
    val recordId: String,
    val encrypt: Int,
    val type: String,
    val flowTimeLimit: String,
    val flowMode: Int,
    val quic: String,
    val fileType: Int,
    val bindDid: String,
    val bindPid: String,
    val bindCid: String,
)
