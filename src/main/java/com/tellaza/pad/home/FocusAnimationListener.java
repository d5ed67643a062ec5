/*
 * Focus listener for home list items. It reports every focus change to the fragment's loadMore,
 * records the focused position in the adapter, and switches the card's scale, background, icon
 * visibility, label color and typeface. When spanCount is not 2 it drives a shared
 * FocusHighlighter taken from the adapter's lazy helper, which keeps one ScaleAnimation and the
 * one view currently running it. With spanCount 2 the card is scaled directly. Typefaces come from
 * the adapter's lazy focusedTypeface and regularTypeface.
 */
package com.tellaza.pad.home;

import android.graphics.Typeface;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.Lazy;
import reflect2.MiscHelpers;
import ui.focus.FocusHighlighter;

/**
 * 焦点动画监听器
 *
 * 列表项聚焦/失焦时切换缩放、背景、文字颜色和字体
 */
public final class FocusAnimationListener implements View.OnFocusChangeListener {

    public final TvHomeAdapter adapter;
    public final BaseViewHolder holder;
    public final CardView card;
    public final ImageView icon;
    public final boolean keepIconOnBlur;
    public final TextView label;
    public final boolean showIconOnBlur;

    public FocusAnimationListener(
            TvHomeAdapter adapter,
            BaseViewHolder holder,
            CardView card,
            ImageView icon,
            boolean keepIconOnBlur,
            TextView label,
            boolean showIconOnBlur
    ) {
        this.adapter = adapter;
        this.holder = holder;
        this.card = card;
        this.icon = icon;
        this.keepIconOnBlur = keepIconOnBlur;
        this.label = label;
        this.showIconOnBlur = showIconOnBlur;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        TvHomeFragment fragment = adapter.fragment;
        // Runs for both gain and loss of focus, before any styling, and passes the holder's
        // current adapter position.
        fragment.loadMore(holder.getAdapterPosition(), focused);

        Lazy lazyFocusHelper = adapter.lazyHelper;
        if (focused) {
            // While arrowMode is set, focus changes leave prevFocusPosition and focusPosition as
            // they were.
            if (!adapter.arrowMode) {
                adapter.prevFocusPosition = holder.getAdapterPosition();
                adapter.focusPosition = holder.getAdapterPosition();
            }

            if (adapter.spanCount != 2) {
                FocusHighlighter helper = (FocusHighlighter)lazyFocusHelper.getValue();
                // The previously focused view's animation is cleared before the shared animation
                // is restarted on this one.
                if (helper.focusedView != null) {
                    helper.focusedView.clearAnimation();
                }

                // Remembering the view lets the next focus or blur clear this animation, because
                // only one view may hold the shared animation at a time.
                helper.focusedView = view;
                ScaleAnimation anim = helper.scaleAnimation;
                view.setAnimation(anim);
                view.startAnimation(anim);
            } else {
                // The grid layout with spanCount 2 skips the animation and enlarges the card by 5%
                // in place; blur resets it to 1.0.
                card.setScaleX(1.05F);
                card.setScaleY(1.05F);
            }

            // The icon shows on focus only when keepIconOnBlur is false. Example: keepIconOnBlur
            // true keeps the icon hidden on both focus and blur; false shows it on focus and, on
            // blur, shows it only if showIconOnBlur is set.
            MiscHelpers.setVisible(icon, !keepIconOnBlur);
            card.setCardBackgroundColor(view.getResources().getColor(R.color.c10));
            label.setTextColor(view.getResources().getColor(R.color.tv_module_bg_1));
            label.setTypeface((Typeface)adapter.focusedTypeface.getValue());
        } else {
            if (adapter.spanCount != 2) {
                FocusHighlighter helper = (FocusHighlighter)lazyFocusHelper.getValue();
                // If a view is passed, its own animation is cleared. Otherwise the view recorded
                // in the helper is cleared. In both cases the helper ends with no focused view.
                if (view != null) {
                    view.clearAnimation();
                    helper.focusedView = null;
                } else {
                    View lastFocusedView = helper.focusedView;
                    if (lastFocusedView != null) {
                        lastFocusedView.clearAnimation();
                        helper.focusedView = null;
                    }
                }
            } else {
                card.setScaleX(1.0F);
                card.setScaleY(1.0F);
            }

            if (keepIconOnBlur) {
                MiscHelpers.hide(icon);
            } else {
                MiscHelpers.setVisible(icon, showIconOnBlur);
            }

            // Blur restores a transparent card background from the base module's colors, undoing
            // the c10 fill set on focus.
            card.setCardBackgroundColor(view.getResources().getColor(com.lc.base.R.color.transparent));
            label.setTextColor(view.getResources().getColor(R.color.tv_module_bg_2));
            label.setTypeface((Typeface)adapter.regularTypeface.getValue());
        }
    }
}
