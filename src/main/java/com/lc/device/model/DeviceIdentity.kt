package com.lc.device.model

/**
 * What names one device, channel or accessory: the device id, its product id, the channel number
 * (-1 for the device itself) and the accessory (ap) id.
 */
interface DeviceIdentity {
    val deviceId: String?
    val productId: String?
    val channelId: Int
    val apId: String?
}
