/*
 * Turns player result callbacks into status posts. After logging the type and code, a fixed set of
 * type and code pairs is mapped through MiscHelpers.mapErrorCode to postStatus, and processing
 * returns. Type 3 uses the subclass's fallbackCode in place of the incoming code. Type 7 with code
 * 101, and type 5 with code 16392, also post work through the handler.
 */
package app.player.listener

import android.os.Handler
import android.util.Log
import app.log.LogChunker
import app.player4.PlayListener
import reflect2.MiscHelpers
import reflect2.MiscHelpers.Companion.runOnMainThread

abstract class PlayerResultListener(handler: Handler) : PlayListener(handler) {
    /**
     * Supplied by subclasses, and used only for type 3 results in place of the incoming code.
     */
    abstract val fallbackCode: String?

    final override fun onPlayerResult(index: Int, code: String?, type: Int, message: String?) {
        super.onPlayerResult(index, code, type, message)
        LogChunker.sendByLevel(
            Log.INFO,
            "DevPlayListener",
            "type:" + type.toString() + "  code:" + code
        )
        // For type 7 with code 101, the stop and the sound off are posted with the
        // handler. Processing still continues to the checks below.
        if (type == 7 && code == "101") {
            handler.runOnMainThread {
                dispatchStopEvent(false)
                dispatchAudioEvent(false)
            }
        }
        // Types 3 and 99 match with any code, while types 0 and 5 match only with the listed
        // codes.
        if ((type == 0 && (code == "-1" || code == "0" || code == "1" || code == "101" || code == "12"
                    || code == "7" || code == "99" || code == "3"))
            || type == 3 || type == 99
            || (type == 5 && (code == "400000" || code == "-1" || code == "403000" || code == "404000"
                    || code == "16390" || code == "408000" || code == "500000" || code == "503000"
                    || code == "503001" || code == "504000" || code == "503006" || code == "503007"
                    || code == "1000000" || code == "401000" || code == "550037" || code == "1000005"))
        ) {
            postStatus(MiscHelpers.mapErrorCode(type, if (type == 3) fallbackCode else code), message)
            return
        }
        // Type 5 with code 16392 posts the status and sound-off through the handler instead of
        // calling them directly.
        if (type == 5 && code == "16392") {
            val handlerCode: Int = MiscHelpers.mapErrorCode(type, code)
            handler.runOnMainThread {
                    this@PlayerResultListener.postStatus(handlerCode, message)
                    dispatchAudioEvent(false)
                }
        }
    }

}
