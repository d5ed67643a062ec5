/*
 * Builds the prefix that labels how the player's stream is linked. Stream mode 0 asks the login
 * SDK for the device's peer-to-peer link type, mode 3 gives "MTS_QUIC:", and any other mode gives
 * "MTS:".
 */
package media.link

import com.lorreno.lcsdk.LCSDK_Login
import app.player.listener.PlayerResultListener
import app.player4.PlayPresenter

class LinkTypeResolver : PlayPresenter<PlayerResultListener>() {
    fun getLinkPrefix(deviceId: String?, pid: String): String {
        var linkType = "P2P_RELAY:"
        if (mediaWindow.curStreamMode == 0) {
            val mode =
                LCSDK_Login.getInstance().getP2PLinkType(deviceId, pid)
            // The SDK results -1 and 2 both keep the default "P2P_RELAY:". The result 0 gives
            // "P2P_LOCAL:", 1 gives "P2P_P2P:", and any other value, such as 5, gives "P2P_NULL:".
            if (mode != -1) {
                if (mode == 0) {
                    linkType = "P2P_LOCAL:"
                } else if (mode == 1) {
                    linkType = "P2P_P2P:"
                } else if (mode != 2) {
                    linkType = "P2P_NULL:"
                }
            }
        } else if (mediaWindow.curStreamMode == 3) {
            linkType = "MTS_QUIC:"
        } else {
            linkType = "MTS:"
        }
        return linkType
    }
}
