/*
 * Carries the fields of a live stream URL request, including mixNum and design.
 */
package com.lorreno.lcsdk.iot.request

/**
 * Only design has a default, "first", so callers may leave it out; every other field must be
 * passed.
 */
data class CMRealTransferStreamUrlRequest(
    val assistStream: String,
    val audioType: String,
    val encrypt: Int,
    val imageSize: Int,
    val skipAuth: String,
    val streamId: Int,
    val type: String,
    val design: String = "first",
    val quic: String,
    val bindDid: String,
    val bindPid: String,
    val bindCid: String,
    val mixNum: Int,
)
