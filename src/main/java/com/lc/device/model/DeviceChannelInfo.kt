/*
 * Adapts raw string identifiers to DeviceIdentity, passing an empty product id through as an empty
 * string and parsing the channel text into an Int on each read.
 */
package com.lc.device.model

import android.text.TextUtils

class DeviceChannelInfo(
    override val deviceId: String,
    private val rawProductId: String,
    private val rawChannelId: String,
    override val apId: String
) : DeviceIdentity {

    override val productId: String
        get() = if (TextUtils.isEmpty(rawProductId)) "" else rawProductId

    override val channelId: Int
        get() {
            return try {
                // Empty or non-numeric channel text such as "abc" gives -1 instead of throwing,
                // while "3" gives 3.
                if (TextUtils.isEmpty(rawChannelId)) -1 else rawChannelId.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }
        }
}
