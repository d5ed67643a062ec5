/*
 * Click listener shared by several fragment views. Kind 0 opens the app-market detail page for the
 * app's own package, and any other kind calls refreshData on the fragment. Every branch reports
 * the click to the Sensors Data auto-track helper after its action.
 */
package com.tellaza.pad.home;

import android.content.Context;
import android.view.View;

import app.util.MarketUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * TvHomeFragment的点击事件监听器
 * 
 * 根据kind参数区分执行不同的操作
 */
public final class HomeFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final TvHomeFragment fragment;

    public HomeFragmentClickListener(TvHomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // 打开应用市场详情页
            case KIND_MARKET: {
                Context context = fragment.getContext();
                String marketPackage = MarketUtils.getMarketPackage();
                // Falls back to a null package name when the fragment is not attached to a
                // context.
                Context packageContext = fragment.getContext();
                MarketUtils.openMarketDetail(
                    context,
                    marketPackage,
                    packageContext != null ? packageContext.getPackageName() : null
                );
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            }

            // Kind 1 and every unknown kind both refresh the fragment's data.
            case KIND_PLAY_ALL_ITEM_CLICK:
                fragment.refreshData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;

            default:
                fragment.refreshData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
        }
    }

    // 常量: 标识点击类型
    private static final int KIND_MARKET = 0;
    private static final int KIND_PLAY_ALL_ITEM_CLICK = 1;
}
