/*
 * Presenter that sends a VideoResolutionConfig service call for one device channel through a
 * lazily created IotManager, and cancels its work on release. setVideoResolution returns nothing;
 * the result goes to a VoidCallback.
 */
package app.door;

import app.base.ChannelContext;
import com.tellaza.pad.base.BasePresenter;
import com.tellaza.pad.iot.request.IOTVideoResolutionConfigRequest;
import com.lc.lib.http.bean.IOTServiceParam;
import com.lc.lib.http.bean.IotManager;
import contract.ViewContract;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class VideoResolutionPresenter extends BasePresenter<ViewContract> {
    /**
     * The manager is created on the first getValue. Because release() calls getValue, it creates a
     * manager if none was made yet.
     */
    public final Lazy iotManager$delegate = LazyKt.lazy(new ComponentFactory(0));

    public final void release() {
        // The presenter's own jobs are cancelled (BasePresenter's release step), then the requests.
        cancelJobs();
        ((IotManager) this.iotManager$delegate.getValue()).cancelAll();
    }

    public final void setVideoResolution(ChannelContext channelContext, String resolution) {
        IOTServiceParam.Builder builder = new IOTServiceParam.Builder(channelContext.getDeviceId(), channelContext.getDeviceSerial());
        // The channel number is sent as its decimal string, so 1 becomes "1".
        String channelNo = String.valueOf(channelContext.getChannelNo());
        IOTServiceParam.Builder channelId = builder.channelId(channelNo);
        // The stream is fixed to "main", and resolution is passed through as the config value.
        IOTServiceParam.Builder inputData = channelId.inputData(new IOTVideoResolutionConfigRequest("main", resolution));
        // builder() produces the finished IOTServiceParam from the fields set above.
        IOTServiceParam param = inputData.service("VideoResolutionConfig").builder();
        IotManager iotManager = (IotManager) this.iotManager$delegate.getValue();
        iotManager.doService(param, new VoidCallback());
    }
}
