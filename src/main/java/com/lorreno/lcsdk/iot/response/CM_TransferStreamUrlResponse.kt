package com.lorreno.lcsdk.iot.response

/**
 * The stream addresses an IoT transfer-stream URL request returns: plain and TLS, IPv4 and IPv6, and
 * the QUIC ones.
 */
data class CM_TransferStreamUrlResponse(
    var resource: String? = null,
    var tlsResource: String? = null,
    var ipv6Resource: String? = null,
    var ipv6TlsResource: String? = null,
    var quicResource: String? = null,
    var ipv6QuicResource: String? = null
)
