/*
 * Dialog button action that opens the app-market detail page for this app. It takes the market
 * package from MarketUtils and the app's package name from the fragment's context, and passes null
 * for the package name when the fragment has no context.
 */
package com.tellaza.pad.home;

import android.content.Context;

import app.util.MarketUtils;

import com.common.view.common_view.LCTvAlertDialog;

public final class AppSettingsDialogCallback implements LCTvAlertDialog.TvButtonAction {
    public final TvHomeFragment fragment;

    public AppSettingsDialogCallback(TvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        Context context = fragment.getContext();
        String marketPackage = MarketUtils.getMarketPackage();
        // Context is read again here, so a fragment that has already detached gives a null package
        // name rather than throwing.
        Context packageContext = fragment.getContext();
        MarketUtils.openMarketDetail(context, marketPackage, packageContext != null ? packageContext.getPackageName() : null);
    }
}
