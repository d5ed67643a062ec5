/*
 * Forwards device refresh notices for a client id. Every message goes to dispatchCallback whatever
 * the id. When what is 1 and the message carries a HomeDeviceInfo, it asks HomeMessageDispatch to
 * refresh that single device by its product and device ids.
 */
package app.home.dispatch;

import android.os.Message;

import app.message2.BaseMessageHandler;
import com.lc.lib.entity.HomeDeviceInfo;

public final class ClientMessageHandler extends BaseMessageHandler {

    public final int clientId;

    public ClientMessageHandler(int id) {
        clientId = id;
    }

    private void dispatchLegacy(Message message) {

    }

    /**
     * A refreshed device (what 1) is announced, so the home lists show it from the cache.
     */
    private void dispatchCallback(Message message) {
        // Messages with any other what, or whose obj is null or not a HomeDeviceInfo, are ignored.
        if (message.what == 1 && message.obj instanceof HomeDeviceInfo) {
            HomeDeviceInfo device = (HomeDeviceInfo) message.obj;
            HomeMessageDispatch.sendRefreshSingleDevice(device.getProductId(), device.getDeviceId());
        }
    }

    @Override
    public final void onMessage(Message message) {

        // The switch has only a default branch, so clientId does not change the route.
        switch (clientId) {

            default:
                dispatchCallback(message);
                break;
        }
    }
}
