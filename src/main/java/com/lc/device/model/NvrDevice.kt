package com.lc.device.model

/**
 * A device seen through its NVR: whether the account is authorised on it, and the NVR-side device.
 */
data class NvrDevice(
    var auth: Boolean,
    var nvrDevDevice: NvrDevDevice
)
