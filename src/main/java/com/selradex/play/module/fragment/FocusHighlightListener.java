/*
 * Focus listener for a card item. On focus gain it tints the icon and title with c40 and sets the
 * card background to c10; on focus loss it clears the tint and restores c43 text and the
 * tv_module_bg_8 background. All colors are resolved through the container's Context, and the view
 * passed to onFocusChange is not used.
 */
package com.selradex.play.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selradex.play.module.R;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final ImageView iconView;
    public final View container;
    public final TextView titleView;
    public final CardView cardView;

    public FocusHighlightListener(ImageView iconView, View container, TextView titleView, CardView cardView) {
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.cardView = cardView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // 获得焦点时高亮图标、标题和卡片背景，失去焦点时恢复
        if (hasFocus) {
            // Context.getColor(int) requires API 23 or later.
            iconView.setColorFilter(container.getContext().getColor(R.color.c40));
            titleView.setTextColor(container.getContext().getColor(R.color.c40));
            cardView.setCardBackgroundColor(container.getContext().getColor(R.color.c10));
        } else {
            iconView.clearColorFilter();
            titleView.setTextColor(container.getContext().getColor(R.color.c43));
            cardView.setCardBackgroundColor(container.getContext().getColor(R.color.tv_module_bg_8));
        }
    }
}
