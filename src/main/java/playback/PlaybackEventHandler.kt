/*
 * getStreamUrl returns the SDK login error number for the current source's device id as text, or
 * "-1" when no source or id is set.
 */
package playback

import android.os.Handler
import com.lorreno.lcsdk.LCSDK_Login
import player2.DevPlayListener

class PlaybackEventHandler(
    val presenter: DevPlayPlugin,
    handler: Handler
) : DevPlayListener(handler) {

    override fun getStreamUrl(): String {
        val did = presenter.currentSource?.did
        if (did != null) {
            return LCSDK_Login.getInstance().getErrNo(did).toString() + ""
        }
        return "-1"
    }
}
