package com.lc.login.component.fragment;

import com.tellaza.login.component.widget.LCImageValidCodeDialog;

public final class LoginValidCodeNoOpListener2 implements LCImageValidCodeDialog.OnValidListener {

    /**
     * Does nothing when validation passes.
     */
    @Override
    public final void onValid() {
    }
}
