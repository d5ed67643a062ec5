/*
 * Player listener that logs each player result and then sorts it by type and string code. Matching
 * results are mapped with MiscHelpers.mapErrorCode and sent through postStatus. Type 5 code 16392
 * and type 5 code 7000 instead run actions on the main thread through the handler. Subclasses must
 * supply a stream URL, which stands in for the code on type-3 results.
 */
package player2

import android.os.Handler
import android.util.Log
import app.log.LogChunker
import app.player4.IntStringAction
import app.player4.PlayListener
import app.ui.handlers.ValueSupplier
import reflect2.MiscHelpers
import reflect2.MiscHelpers.Companion.runOnMainThread

abstract class DevPlayListener(handler: Handler ) : PlayListener(handler) {

    public override fun onPlayerResult(playerIndex: Int, code: String?, type: Int, extra: String?) {
        // The base handling runs first, before any logging or dispatch here.
        super.onPlayerResult(playerIndex, code, type, extra)
        LogChunker.sendByLevel(Log.INFO, "DevPlayListener", "type:" + type + "  code:" + code)

        // Codes are compared as exact strings. Types 3 and 99 match with any code, type 6 matches
        // any code but 2000 and 1000, and types 0 and 5 match only the listed codes.
        if ((type == 0 && (code == "-1" || code == "0" || code == "1" || code == "101" || code == "12" || code == "7" || code == "99" || code == "3")) || type == 3 || type == 99 || (type == 6 && code != "2000" && code != "1000") || (type == 5 && (code == "400000" || code == "-1" || code == "403000" || code == "404000" || code == "16390" || code == "408000" || code == "500000" || code == "503000" || code == "503001" || code == "504000" || code == "503006" || code == "503007" || code == "1000000" || code == "401000" || code == "550037" || code == "1000005"))) {
            val resultType = type
            // For type 3, the stream URL from getStreamUrl replaces the code passed to MiscHelpers.mapErrorCode.
            val resultCode = if (resultType == 3) getStreamUrl() else code
            this.postStatus(MiscHelpers.mapErrorCode(resultType, resultCode), extra)
        } else if (type == 5 && code == "16392") {
            val errorCode = MiscHelpers.mapErrorCode(type, code)
            // Type 5 code 16392 is posted to the handler and does not go through
            // postStatus.
            super.handler.runOnMainThread { IntStringAction(errorCode, extra, this).invoke() }
        } else {
            // Any result not matched above is dropped, except type 5 code 7000, which runs a
            // ValueSupplier with 16.
            if (type == 5 && code == "7000") {
                handler.runOnMainThread { ValueSupplier(16, this).invoke() }
            }
        }
    }

    /**
     * Read only when a type-3 result arrives.
     */
    abstract fun getStreamUrl():String
}
