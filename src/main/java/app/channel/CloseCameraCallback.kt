/*
 * Shows a channel item's camera-state text again and hides its progress spinner once a
 * close-camera request ends, whether it succeeds or fails. On failure it looks up a message for
 * the response code and passes it to CommonUtils.callQuietlyString. On success it applies the
 * closeCameraEnable value to the item view.
 */
package app.channel

import android.content.Context
import android.view.View
import app.cloud.pwd.CommonUtils
import app.util.Logger
import com.lc.lib.template.view.ChannelItemView
import com.lc.stl.http.ResultResponse
import errors.ErrorMessages
import task2.NetworkTaskCallback

class CloseCameraCallback(
    private val itemView: ChannelItemView,
    private val closeCameraEnable: Boolean
) : NetworkTaskCallback<Void>() {

    override fun onFailure(response: ResultResponse<*>?): Boolean {
        itemView.cameraStateText?.visibility = View.VISIBLE
        itemView.cameraStateProgress?.visibility = View.GONE
        val context: Context = itemView.context
        // A null response becomes code -1000, so the message lookup always gets a code.
        val code = response?.code() ?: -1000
        CommonUtils.callQuietlyString(context, ErrorMessages.getErrorMessage(code))
        return true
    }

    override fun onSuccess(result: ResultResponse<Void>) {
        super.onSuccess(result)
        itemView.cameraStateText?.visibility = View.VISIBLE
        itemView.cameraStateProgress?.visibility = View.GONE
        Logger.debug("123456", "closeCameraEnable--2:$closeCameraEnable")
        // The view takes the requested camera state only after a successful response, so a failed
        // request leaves the old state showing.
        ChannelItemView.applyCloseCameraState(itemView, closeCameraEnable)
    }
}
