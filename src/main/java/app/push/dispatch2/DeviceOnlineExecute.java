/*
 * Push action for a device coming online. After a null check it sends an "online" status change
 * for the param's product, device and channel, then requests a home-list download for that product
 * and device, with a new AppServices object as the last argument.
 */
package app.push.dispatch2;

import android.app.Activity;

import com.lc.push.dispatch.param.PropertyChangedParam;

import app.AppContext;
import app.util.AppUtils;
import dispatch.ActionResultListener;
import execute.BaseExecute;
import kotlinx.serialization.AppServices;

public final class DeviceOnlineExecute extends BaseExecute {
    @Override
    public void execute(Activity activity, ActionResultListener listener, Object obj) {
        PropertyChangedParam param = (PropertyChangedParam) obj;
        if (param == null) {
            onEmptyParam(listener);
            return;
        }

        // The online status change is sent before the AppServices call for the same product and device.
        AppUtils.sendDeviceStatusChange(param.getProductId(), param.did, param.getChannelId(), "online", AppContext.getAppContext());

        AppServices.requireHomeListProvider().requestDownload(param.getProductId(), param.getDeviceId(), new AppServices());
    }
}
