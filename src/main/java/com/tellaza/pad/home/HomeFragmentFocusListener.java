/*
 * Focus listener that restyles one fragment view chosen by kind: 0 the no-remind-today text, 1 the
 * play-all item, any other value the now-update text. Each branch reads the view fields from the
 * fragment when the event fires and skips any that are null. Focus and blur styling must stay
 * mirror images, because the blur branch is the only place that restores the normal look.
 */
package com.tellaza.pad.home;

import android.util.TypedValue;
import android.view.View;

import app.loading.ViewUtils;

/**
 * TvHomeFragment 的焦点变化监听器，通过 kind 参数区分不同的行为
 */
public final class HomeFragmentFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final TvHomeFragment fragment;

    public HomeFragmentFocusListener(TvHomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            // 控制noRemindTodayText的文字颜色
            case KIND_NO_REMIND_TODAY:
                if (hasFocus) {
                    // noRemindTodayText获取焦点，设置为高亮颜色
                    if (fragment.noRemindTodayText != null) {
                        fragment.noRemindTodayText.setTextColor(
                            fragment.getResources().getColor(R.color.c40)
                        );
                    }
                } else {
                    // noRemindTodayText失焦，设置为次要颜色
                    if (fragment.noRemindTodayText != null) {
                        fragment.noRemindTodayText.setTextColor(
                            fragment.getResources().getColor(R.color.tv_module_bg_1)
                        );
                    }
                }
                break;

            // 控制playAllItem的焦点样式
            case KIND_PLAY_ALL_ITEM:
                if (hasFocus) {
                    // playAllItemLayout获取焦点，增加内边距
                    int paddingVertical = ViewUtils.dpToPx(9.0F);
                    int paddingHorizontal = ViewUtils.dpToPx(1.0F);
                    
                    if (fragment.playAllItemLayout != null) {
                        fragment.playAllItemLayout.setPadding(
                            paddingHorizontal, 
                            paddingVertical, 
                            paddingHorizontal, 
                            paddingVertical
                        );
                    }
                    
                    // 文本颜色变亮并增加字体大小
                    if (fragment.playAllText != null) {
                        fragment.playAllText.setTextColor(
                            fragment.getResources().getColor(R.color.c40)
                        );
                    }
                    
                    if (fragment.playAllText != null) {
                        // 16sp 放大 1.1 倍 = 17.6sp
                        fragment.playAllText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.6f);
                    }
                    
                    // 图标改为高亮样式
                    if (fragment.playAllImage != null) {
                        fragment.playAllImage.setImageResource(R.drawable.home_playall_h);
                    }
                    
                } else {
                    // playAllItemLayout失焦，恢复原始内边距
                    int paddingVerticalNormal = ViewUtils.dpToPx(8.0F);
                    if (fragment.playAllItemLayout != null) {
                        fragment.playAllItemLayout.setPadding(0, paddingVerticalNormal, 0, paddingVerticalNormal);
                    }
                    
                    // 图标恢复原样式
                    if (fragment.playAllImage != null) {
                        fragment.playAllImage.setImageResource(R.drawable.home_playall);
                    }
                    
                    // 文本颜色恢复白色并恢复字体大小
                    if (fragment.playAllText != null) {
                        // Blur returns this text to white, unlike the other two texts, which
                        // return to tv_module_bg_1.
                        fragment.playAllText.setTextColor(
                            fragment.getResources().getColor(R.color.white)
                        );
                    }
                    
                    if (fragment.playAllText != null) {
                        fragment.playAllText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    }
                }
                break;

            // 控制nowUpdateText的文字颜色
            default:
                if (hasFocus) {
                    // nowUpdateText获取焦点，设置为高亮颜色
                    if (fragment.nowUpdateText != null) {
                        fragment.nowUpdateText.setTextColor(
                            fragment.getResources().getColor(R.color.c40)
                        );
                    }
                } else {
                    // nowUpdateText失焦，设置为次要颜色
                    if (fragment.nowUpdateText != null) {
                        fragment.nowUpdateText.setTextColor(
                            fragment.getResources().getColor(R.color.tv_module_bg_1)
                        );
                    }
                }
                break;
        }
    }

    // 常量: 标识监听器类型
    private static final int KIND_NO_REMIND_TODAY = 0;
    private static final int KIND_PLAY_ALL_ITEM = 1;
}
