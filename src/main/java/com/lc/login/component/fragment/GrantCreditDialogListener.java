/*
 * Handles a tip dialog button by requesting a GrantingCredit verification code for the fragment's
 * account as a phone account, showing a progress dialog first and handing the result to an
 * AccountLoginCallback.
 */
package com.lc.login.component.fragment;

import com.common.view.common_view.base.TipDialog;
import com.dh.user.data.UniAccountUniversalInfo;
import com.lc.login.component.R;

public final class GrantCreditDialogListener implements TipDialog.ButtonClickListener {

    public final AccountLoginFragment fragment;

    public GrantCreditDialogListener(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(TipDialog dialog) {
        UniAccountUniversalInfo.AccountType accountType = UniAccountUniversalInfo.AccountType.Phone;
        String accountName = fragment.getAccount();
        // A missing account becomes an empty string so the request always receives a non-null
        // name.
        if(accountName == null) {
            accountName = "";
        }
        fragment.showProgressDialogWithLayout(R.layout.common_progressdialog_layout);
        // The callback receives the same account type, fragment and name used for the request.
        kotlinx.serialization.AppServices.requireAccountProvider().requestValidCode(
                accountType.getType(),
                accountName,
                "GrantingCredit",
                "",
                new AccountLoginCallback(accountType, fragment, accountName)
        );
    }
}
