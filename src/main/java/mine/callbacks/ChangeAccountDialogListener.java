package mine.callbacks;

import request.AccountRequestBuilder;
import com.common.view.common_view.LCAlertDialog;
import com.dh.user.data.UniUserInfo;
import com.tellaza.pad.mine.fragment.UserInfoFragment;
import kotlinx.serialization.AppServices;

public final class ChangeAccountDialogListener implements LCAlertDialog.ButtonClickListener {
   public final UserInfoFragment fragment;

   public ChangeAccountDialogListener(UserInfoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onButtonClick(LCAlertDialog dialog, boolean isChecked) {
      // Dialogs are dismissed before verification begins.
      this.fragment.showLoadingDialog();
      AccountRequestBuilder accountProvider = AppServices.requireAccountProvider();
      UserInfoFragment userInfoFragment = this.fragment;
      UniUserInfo userInfo = userInfoFragment.userInfo;
      String phone = null;
      if (userInfo != null) {
         phone = userInfo.getPhone();
      }

      // Verification uses the phone for the ChangeAccount purpose with an empty area code. A
      // null userInfo passes a null phone, and the callback opens the change-account page when
      // started.
      accountProvider.openUniAccountPage(userInfoFragment, "Phone", "ChangeAccount", phone, "", new ChangeAccountCallback(this.fragment));
   }
}
