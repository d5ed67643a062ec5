package imageloader;

import app.push.dispatch.VideoRecordDispatchHandler;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.push.dispatch.param.VideoRecordParam;
import com.lc.push.message.UniAlarmMessageInfo;

import toast.ToastUtil;

/**
 * Continues a video-record push once its device has been loaded: the alarm is then sent on as
 * for a cached device. A failed load shows its message.
 */
public final class VideoRecordDeviceCallback implements Callback<Object> {
    public final VideoRecordDispatchHandler handler;
    public final VideoRecordParam param;
    public final UniAlarmMessageInfo info;

    public VideoRecordDeviceCallback(VideoRecordDispatchHandler handler, VideoRecordParam param, UniAlarmMessageInfo info) {
        this.handler = handler;
        this.param = param;
        this.info = info;
    }

    @Override
    public void onSuccess(Object data) {
        VideoRecordDispatchHandler.finishCallAndSend(param, info);
    }

    @Override
    public void onFail(String code, String message) {
        ToastUtil.show(message);
    }
}
