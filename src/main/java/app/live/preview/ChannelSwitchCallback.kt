package app.live.preview

import app.base.ChannelContext
import app.cloud.pwd.CommonUtils
import com.lc.stl.http.ResultResponse
import errors.ErrorMessages
import task2.NetworkTaskCallback

/**
 * The answer to a request that opens a closed camera from the live window: on success the closed
 * cover goes away and the channel plays; either way the cover's open button comes back in place of
 * its progress.
 */
class ChannelSwitchCallback(
    private val presenter: LivePreviewPresenter,
    private val channelInfo: ChannelContext
) : NetworkTaskCallback<Void?>() {

    override fun onSuccess(result: ResultResponse<Void?>) {
        super.onSuccess(result)
        presenter.coverViewAdapter.setCameraCloseProgressVisible(true)
        presenter.hideCameraClose(channelInfo.channelNo, channelInfo.deviceId)
        presenter.checkNetworkAndPlay(259)
    }

    override fun onFailure(response: ResultResponse<*>?): Boolean {
        presenter.coverViewAdapter.setCameraCloseProgressVisible(true)
        // A null response has no code, so -1000 is looked up for the message instead.
        val code = response?.code() ?: -1000
        CommonUtils.callQuietlyString(presenter.context, ErrorMessages.getErrorMessage(code))
        return true
    }
}
