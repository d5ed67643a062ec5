/*
 * Handles the outcome of a network task with no payload for one device channel. On either outcome
 * it first makes the presenter's camera-close progress visible on the cover view. On success it
 * asks the presenter to handle a config change for the request's device and channel. On failure it
 * shows a message mapped from the error code, then either a generic failure message or, if the
 * response still reports success, the same config-change call.
 */
package playpreview;

import android.content.Context;

import app.base.ChannelContext;
import app.cloud.pwd.CommonUtils;
import errors.ErrorMessages;
import com.lc.stl.http.ResultResponse;
import com.selradex.play.module.R;
import task2.NetworkTaskCallback;

public final class ResultCallback extends NetworkTaskCallback<Void> {
    public final LivePreListPlayMediaManager presenter;
    public final ChannelContext request;

    @Override
    public final void onSuccess(ResultResponse<Void> resultResponse) {
        super.onSuccess(resultResponse);
        final LivePreListPlayMediaManager pres = this.presenter;
        pres.getCoverViewAdapter().setCameraCloseProgressVisible(true);
        pres.onDeviceConfigChanged(this.request.getDeviceId(), this.request.getChannelNo());
    }

    @Override
    public final boolean onFailure(ResultResponse resultResponse) {
        final LivePreListPlayMediaManager pres = this.presenter;
        pres.getCoverViewAdapter().setCameraCloseProgressVisible(true);
        final Context context = pres.getContext();
        // A null response gets code -1000, so ErrorMessages.toResId always receives a code to map.
        final int errCode = resultResponse != null ? resultResponse.code() : -1000;
        int resid = ErrorMessages.toResId(errCode);
        CommonUtils.callQuietlyInt(resid, context);
        // A response that reaches onFailure yet reports isSuccess still triggers
        // onDeviceConfigChanged, as onSuccess does; in every branch the method returns true.
        if (resultResponse == null || !resultResponse.isSuccess()) {
            CommonUtils.callQuietlyInt(R.string.mobile_common_bec_operate_fail, context);
        } else {
            pres.onDeviceConfigChanged(this.request.getDeviceId(), this.request.getChannelNo());
        }

        return true;
    }

    public ResultCallback(final LivePreListPlayMediaManager presenter, final ChannelContext request) {
        super();
        this.presenter = presenter;
        this.request = request;
    }

}
