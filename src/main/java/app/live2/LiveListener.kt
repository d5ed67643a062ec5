/*
 * Gives the player a fallback code: the SDK's error number for the plugin source's did, as a
 * string, or "-1" when the source or its did is null.
 */
package app.live2

import android.os.Handler
import com.lorreno.lcsdk.LCSDK_Login
import app.player.listener.PlayerResultListener

class LiveListener(
    val plugin: LivePlugin,
    handler: Handler
) : PlayerResultListener(handler) {

    override val fallbackCode: String?
        get() {
            val lcSource = plugin.source
            return lcSource?.did?.let { LCSDK_Login.getInstance().getErrNo(it) }?.toString()
                ?: "-1"
        }
}
