package app.push.dispatch2;

import android.app.Activity;

import com.lc.push.dispatch.param.PropertyChangedParam;

import dispatch.ActionResultListener;
import execute.BaseExecute;
import kotlinx.serialization.AppServices;
import kotlinx.serialization.AppHelpers;

public final class DeviceRefreshExecute extends BaseExecute {
    @Override
    public void execute(Activity activity, ActionResultListener listener, Object obj) {
        PropertyChangedParam param = (PropertyChangedParam) obj;
        // A null param is reported through onEmptyParam.
        if (param == null) {
            onEmptyParam(listener);
            return;
        }
        // No status change is sent here, unlike online and offline; only the AppServices call is made.
        AppServices.requireHomeListProvider().requestDownload(param.getProductId(), param.getDeviceId(), new AppHelpers(14));
    }
}
