/*
 * Push action for a device going offline. It broadcasts an "offline" status change for the param's
 * product, device and channel, then asks the home-list provider to download data for that product
 * and device, passing AppHelpers(13).
 */
package app.push.dispatch2;

import android.app.Activity;

import com.lc.push.dispatch.param.PropertyChangedParam;

import app.AppContext;
import app.util.AppUtils;
import app.util.Logger;
import dispatch.ActionResultListener;
import execute.BaseExecute;
import kotlinx.serialization.AppServices;
import kotlinx.serialization.AppHelpers;

/**
 * 设备下线
 */
public final class DeviceOfflineExecute extends BaseExecute {
    @Override
    public void execute(Activity activity, ActionResultListener listener, Object obj) {
        PropertyChangedParam param = (PropertyChangedParam) obj;
        Logger.trace("DeviceOfflineExecute param:" + param);
        // The cast above accepts only null or a PropertyChangedParam; null stops here after
        // onEmptyParam.
        if (param == null) {
            onEmptyParam(listener);
            return;
        }

        // The offline status change is sent before the AppServices call for the same product and device.
        AppUtils.sendDeviceStatusChange(param.getProductId(), param.did, param.getChannelId(), "offline", AppContext.getAppContext());

        AppServices.requireHomeListProvider().requestDownload(param.getProductId(), param.getDeviceId(), new AppHelpers(13));
    }
}
