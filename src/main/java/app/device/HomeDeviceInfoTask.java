/*
 * Fetches one device's record by product and device id and posts it to the handler given to the
 * constructor. doRequest refreshes the device through HomeDeviceCacheManager under group id -1,
 * then sends the result as message what=1.
 */
package app.device;

import app.message2.BaseMessageHandler;

import com.lc.lib.base.WeakRequestPresenter;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.model.HomeListService;
import com.lc.stl.exception.BusinessException;

public final class HomeDeviceInfoTask extends WeakRequestPresenter {
    public final BaseMessageHandler handler;
    public final String deviceId;
    public final String productId;

    public HomeDeviceInfoTask(BaseMessageHandler handler, String productId, String deviceId) {
        super(handler);
        this.handler = handler;
        this.productId = productId;
        this.deviceId = deviceId;
    }

    @Override
    public final void doRequest() throws BusinessException {
        HomeListService service = HomeDeviceCacheManager.deviceInfoStore;
        // A BusinessException from the refresh propagates out of doRequest, so no message is sent.
        HomeDeviceInfo device = HomeDeviceCacheManager.refreshDeviceById(-1L, this.productId, this.deviceId, true);
        this.handler.obtainMessage(1, device).sendToTarget();
    }
}
