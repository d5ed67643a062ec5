/*
 * Dismisses the dialog on a button click. While the fragment's initialized flag is false, it also
 * fetches the account provider and the fragment's activity, discards both and sets the flag, so
 * later clicks only dismiss.
 */
package mine.callbacks;

import com.common.view.common_view.LCAlertDialog;
import com.tellaza.pad.mine.fragment.UserInfoFragment;
import kotlinx.serialization.AppServices;

public final class UserInfoDialogListener implements LCAlertDialog.ButtonClickListener {
   public final UserInfoFragment fragment;

   public UserInfoDialogListener(UserInfoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onButtonClick(LCAlertDialog dialog, boolean isChecked) {
      dialog.dismiss();
      if (this.fragment.initialized) {
         return;
      }

      AppServices.requireAccountProvider();
      // requireActivity throws when the fragment is detached, which leaves the flag false.
      this.fragment.requireActivity();
      this.fragment.initialized = true;
   }
}
