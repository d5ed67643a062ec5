/*
 * Second long-click listener that calls restoreFocus on the fragment and returns true. Its case
 * for kind 0 and its default branch are identical, so every kind value leads to the same outcome.
 */
package com.tellaza.pad.home;

import android.view.View;

/**
 * TvHomeFragment的第二个长按事件监听器，通过kind参数区分
 */
public final class HomeFragmentSecondLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final TvHomeFragment fragment;

    public HomeFragmentSecondLongClickListener(TvHomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case KIND_PLAY_ALL_LONG_CLICK_3:
                fragment.restoreFocus();
                return true;  // 返回true消费事件，防止后续的短按点击事件

            default:
                fragment.restoreFocus();
                return true;  // 返回true消费事件，防止后续的短按点击事件
        }
    }

    // 常量: 标识长按监听器类型
    private static final int KIND_PLAY_ALL_LONG_CLICK_3 = 0;
}
