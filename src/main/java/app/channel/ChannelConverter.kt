package app.channel

import app.service.DeviceKeys

/**
 * A home channel's UUID as the player's channels are registered under it (ChannelFactory): the
 * sign key of its ChannelContext, built from product, device and channel id (and, for a channel
 * of an NVR-mounted device, the NVR that DeviceCache2 knows).
 */
object ChannelConverter {
    fun convert(productId: String?, deviceId: String?, channelId: String?): String =
        DeviceKeys.helper.buildFallbackKey(productId, deviceId, channelId)
}
