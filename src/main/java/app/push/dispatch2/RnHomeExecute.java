/*
 * Push action that starts the RN home module for a device. startRnHomeModule builds the module
 * from the product id (used as both module key and product), the device id, the channel's role as
 * share status, a fixed "zh_CN" language and the account login key. It then runs the module's URL
 * through ActionHelper and shows a toast on failure.
 */
package app.push.dispatch2;

import android.app.Activity;

import com.tellaza.pad.mine.takephoto.model.CallbackRouter;
import com.lc.device.model.BasicChannelInfo;
import com.lc.device.model.DeviceIdentity;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.push.R;
import com.lc.push.dispatch.param.PropertyChangedParam;
import com.lc.push.rn.StartRNExtendParam;
import com.lc.push.rn.StartRNHomeModule;

import device.property.DeviceInfoHelper;
import app.device.cache.DeviceCache;
import dispatch.ActionResultListener;
import dispatch.CallbackHelper;
import execute.BaseExecute;
import toast.ToastUtil;
import kotlinx.serialization.AppServices;
import app.ActivityStack;

/**
 * 启动RN首页
 */
public final class RnHomeExecute extends BaseExecute {
    @Override
    public void execute(Activity activity, ActionResultListener listener, Object obj) {
        PropertyChangedParam param = (PropertyChangedParam) obj;
        //start rn home activity
        if (param == null) {
            onEmptyParam(listener);
            return;
        }
        // When the store has no entry for the device, the module is not started here. Instead, the
        // AppServices call gets a CallbackRouter holding this executor and the param. A known device
        // starts at once.
        if (DeviceCache.instance.getDevice(param.getProductId(), param.getDeviceId()) == null) {
            AppServices.requireHomeListProvider().requestDownload(param.getProductId(), param.getDeviceId(), new CallbackRouter(this, param));
        } else {
            startRnHomeModule(param);
        }
    }

    /**
     * Takes any DeviceIdentity; only its product, device and channel ids are read.
     */
    public static void startRnHomeModule(DeviceIdentity param) {
        StartRNHomeModule startRNModule = new StartRNHomeModule();
        startRNModule.setModuleKey(param.getProductId());
        startRNModule.setProductId(param.getProductId());
        startRNModule.setUnpack(true);
        startRNModule.setDebug(false);
        StartRNExtendParam extendParam = new StartRNExtendParam();
        extendParam.setDeviceId(param.getDeviceId());
        extendParam.setProductId(param.getProductId());

        // The channel id is turned into a string, so channel 0 is looked up as "0".
        BasicChannelInfo basicChannelInfo = DeviceInfoHelper.INSTANCE.findChannel(param.getProductId(), param.getDeviceId(), String.valueOf(param.getChannelId()));
        // A missing channel, or a channel without a role, gives an empty share status.
        String shareStatus = basicChannelInfo == null || basicChannelInfo.getRole() == null ? "" : basicChannelInfo.getRole();
        // The result is unused; the account below comes from a separate AppServices.requireAccountProvider() call.
        AppServices.requireAccountProvider();
        extendParam.setLanguage("zh_CN");
        extendParam.setShareStatus(shareStatus);
        extendParam.setAccount(AppServices.requireAccountProvider().getLoginKey());

        startRNModule.setExtendParam(extendParam);

        // Runs from whichever activity is on top of the stack at call time, not the activity
        // passed to execute.
        ActionHelper.doAction(ActivityStack.getTopActivity(), startRNModule.getUrl(), new Callback<Object>() {
            @Override
            public void progress(int progress) {
                // Progress is forwarded through CallbackHelper with this callback; success does
                // nothing.
                CallbackHelper.dispatchCallback(this, progress);
            }

            @Override
            public void onSuccess(Object t) {

            }

            @Override
            public void onFail(String code, String msg) {
                // Every failure shows the same load-failed toast; code and msg are not used.
                ToastUtil.show(R.string.device_manager_load_failed);
            }
        });
    }
}
