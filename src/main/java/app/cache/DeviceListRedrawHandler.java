/*
 * Message handler that rebuilds the presenter's device list from HomeDeviceCacheManager's channels
 * when it receives message code 1.
 */
package app.cache;

import android.os.Message;

import app.message2.BaseMessageHandler;
import com.lc.lib.cache.HomeDeviceCacheManager;

public final class DeviceListRedrawHandler extends BaseMessageHandler {

    public final DeviceListPresenter presenter;

    public DeviceListRedrawHandler(DeviceListPresenter deviceListPresenter) {

        super();
        this.presenter = deviceListPresenter;
    }

    @Override
    public final void onMessage(Message message) {

        // Every other message code is ignored.
        if (message.what == 1) {

            presenter.renderDeviceList(HomeDeviceCacheManager.collectAllChannels());
        }
    }
}
