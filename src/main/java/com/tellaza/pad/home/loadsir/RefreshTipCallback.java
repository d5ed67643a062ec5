/*
 * Defines a LoadSir refresh-tip callback that shows its layout over the still-visible success
 * content.
 */
package com.tellaza.pad.home.loadsir;

import android.content.Context;
import android.view.View;

import com.tellaza.pad.home.R;
import com.kingja.loadsir.callback.Callback;

public class RefreshTipCallback extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.mobile_common_callback_refresh_tip;
    }

    @Override
    public boolean getSuccessVisible() {
        return true;
    }

    /**
     * Returning true consumes the tap, so the reload listener is not called.
     */
    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
