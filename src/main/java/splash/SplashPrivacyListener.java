/*
 * Handles the privacy-declaration dialog on the splash screen. Its two links open the register and
 * privacy protocols through the account provider, with the activity passed in.
 */
package splash;

import com.common.view.view.common_view.base.DeclarePolicyDialog;
import com.lc.tv.SplashActivity;

import kotlinx.serialization.AppServices;

import app.core.MmkvCache;

import app.init.InitManager;

/**
 * 隐私声明弹窗监听器：按钮 0 退出应用，其他按钮继续初始化。
 */
public final class SplashPrivacyListener implements DeclarePolicyDialog.OnDeclareListener {

    public final SplashActivity activity;

    public SplashPrivacyListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstLinkClick() {
        AppServices.requireAccountProvider().openRegisterProtocol(activity, null);
    }

    @Override
    public void onSecondLinkClick() {
        AppServices.requireAccountProvider().openPrivacyProtocol(activity, null);
    }

    @Override
    public void onButtonClick(DeclarePolicyDialog declareImouDialog, int buttonIndex) {
        if (buttonIndex == 0) {
            System.exit(0);
            return;
        }
        // Continuing first calls initAndNavigate. It then stores IS_NEED_DECLARE_TIP as false in
        // the dh_data cache, runs InitManager for the application with the value 4, and dismisses
        // the dialog last.
        activity.initAndNavigate();
        MmkvCache.getInstance("dh_data").putBoolean("IS_NEED_DECLARE_TIP", false);
        InitManager.getInstance().runInits(activity.getApplication(), 4);
        declareImouDialog.dismiss();
    }
}
