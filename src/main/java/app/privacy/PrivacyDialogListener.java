/*
 * Handles the privacy declaration dialog on the main activity. The two link clicks open the
 * privacy policy or the registration agreement through the account provider, titled with localized
 * strings. Closing the dialog always dismisses it, and any non-zero button index also switches the
 * activity to the "home" tab.
 */
package app.privacy;

import com.common.view.view.common_view.base.DeclarePolicyDialog;
import com.tellaza.pad.R;
import com.tellaza.tv.main.MainActivity;

import kotlinx.serialization.AppServices;

public final class PrivacyDialogListener implements DeclarePolicyDialog.OnDeclareClickListener {
    public final MainActivity activity;

    public PrivacyDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrivacyPolicyClick() {
        AppServices.requireAccountProvider().openPrivacyProtocol(activity, activity.getResources().getString(R.string.me_privacy_policy));
    }

    @Override
    public final void onAgreementClick() {
        AppServices.requireAccountProvider().openRegisterProtocol(activity, activity.getResources().getString(R.string.me_registration_agreement));
    }

    @Override
    public final void onDialogClosed(DeclarePolicyDialog dialog, int which) {
        // Index 0 only dismisses the dialog and leaves the current tab as it is.
        if (which != 0) {
            MainActivity.switchTab(activity, "home");
        }
        dialog.dismiss();
    }
}
