/*
 * When the dialog closes for any reason, clears the fragment's login code to null and then reloads
 * its QR code.
 */
package com.lc.login.component.fragment;

import android.content.DialogInterface;

public final class LoginDismissListener implements DialogInterface.OnDismissListener {

    public final LoginFragment fragment;

    public LoginDismissListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.setLoginCode(null);
        fragment.loadQrcode();
    }
}
