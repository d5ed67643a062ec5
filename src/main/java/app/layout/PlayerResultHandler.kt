/*
 * Reacts to player results. After the base PlayListener has handled a result, it decides whether
 * the error codes count as a playback error. If they do, it either posts a SetSizeAction on the
 * handler's thread or posts a mapped status code.
 */
package app.layout

import android.os.Handler
import app.player4.PlayListener
import reflect2.MiscHelpers
import reflect2.MiscHelpers.Companion.runOnMainThread

/**
 * 播放结果回调
 */
class PlayerResultHandler(handler: Handler) : PlayListener(handler) {

    override fun onPlayerResult(playerId: Int, code: String?, errorCode: Int, msg: String?) {
        super.onPlayerResult(playerId, code, errorCode, msg)

        // The condition is true for errorCode 99 with any code, or for errorCode 1 when code is in
        // the list or is a negative integer such as "-3". A null or non-numeric code throws inside
        // the try, so that last test counts as false.
        val handler = (errorCode == 99) ||
                (errorCode == 1 && code in listOf("11", "14", "0", "4", "7", "15", "13")) || // 播放错误错误码
                ((errorCode == 1 && try {Integer.valueOf(code) < 0} catch (e: Exception) {e.printStackTrace();false}))

        if (handler == true) {
            // When the mapped code equals 4010, the view is resized instead of a status being
            // posted.
            if (MiscHelpers.mapErrorCode(errorCode, code) == 4010) {
                val setSize = SetSizeAction(this, 1f, 1f)
                this.handler.runOnMainThread { setSize.invoke() }
            } else {
                postStatus(MiscHelpers.mapErrorCode(errorCode, code), msg)
            }
        }
    }
}
