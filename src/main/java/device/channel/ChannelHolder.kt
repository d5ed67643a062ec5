/*
 * Pairs a ChannelLite with an enabled flag fixed at true.
 */
package device.channel

import com.lc.device.model.ChannelLite

class ChannelHolder(val channel: ChannelLite) {
    val enabled: Boolean = true
}
