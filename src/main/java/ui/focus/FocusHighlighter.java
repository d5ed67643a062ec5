/*
 * Highlights one view at a time: it gives the view a shadow background and a 100 ms scale-up to
 * 110% around its centre that stays applied. Both are undone when focus moves or is cleared.
 * focusedView holds the highlighted view; applyFocus resets the previous view before taking the
 * new one, and clearFocus resets either a given view or the stored one.
 */
package ui.focus;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;

import com.tellaza.base.R;

/**
 * 焦点高亮工具
 */
public final class FocusHighlighter {
    
    public final Context context;
    /**
     * One shadow drawable and one scale animation are shared by every view this helper highlights.
     */
    public final ShadowDrawable shadowDrawable;
    public final ScaleAnimation scaleAnimation;
    /**
     * At most one view is tracked. It is null before the first applyFocus and after any
     * clearFocus.
     */
    public View focusedView;
    
    public FocusHighlighter(Context context) {
        this.context = context;
        // 创建阴影drawable
        this.shadowDrawable = new ShadowDrawable();
        // Starts with the item_shadow_v resource. setShadowResource swaps only the wrapped
        // drawable, not this object.
        this.shadowDrawable.drawable = context.getResources().getDrawable(R.drawable.item_shadow_v);
        
        // 创建动画
        this.scaleAnimation = new ScaleAnimation(
            1f, 1.1f, 1f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setDuration(100);
        // setFillAfter keeps the view at 1.1 scale after the 100 ms run, until clearAnimation
        // resets it.
        scaleAnimation.setFillAfter(true);
        
        Animation blinkAnim = new ScaleAnimation(
            1.1f, 1.1f, 1.1f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        );
        blinkAnim.setDuration(50);
        blinkAnim.setFillAfter(true);
        blinkAnim.setFillEnabled(true);
        blinkAnim.setRepeatCount(1);
        blinkAnim.setRepeatMode(Animation.REVERSE);
    }
    
    /**
     * 设置阴影背景
     */
    public final void setShadowResource(int resId) {
        if (shadowDrawable != null) {
            // Because the shared ShadowDrawable reads its wrapped drawable at draw time, a view
            // that already shows it picks up the new resource on its next draw.
            shadowDrawable.drawable = context.getResources().getDrawable(resId);
        }
    }
    
    /**
     * 清除焦点
     * @param view 要清除焦点的View，如果为null则清除当前聚焦的View
     */
    public final void clearFocus(@Nullable View view) {
        // Passing a view resets only that view but still forgets focusedView. If the two differ,
        // the stored view keeps its shadow and scale.
        if (view != null) {
            view.setBackgroundResource(com.lc.base.R.color.transparent);
            view.clearAnimation();
            focusedView = null;
        } else {
            if (focusedView != null) {
                focusedView.setBackgroundResource(com.lc.base.R.color.transparent);
                focusedView.clearAnimation();
                focusedView = null;
            }
        }
    }
    
    /**
     * 应用焦点高亮效果
     * @param view 要应用效果的View
     */
    public final void applyFocus(View view) {
        view.getBackground();
        
        // 已有焦点时，先重置该View的背景和动画
        if (focusedView != null) {
            // The old view is reset before the swap so it loses its shadow and scale. If it is the
            // same view, it is reset and then reapplied, which replays the animation from 1.0.
            focusedView.setBackgroundResource(com.lc.base.R.color.transparent);
            focusedView.clearAnimation();
        }
        
        // 应用新的焦点
        focusedView = view;
        view.setBackgroundDrawable(shadowDrawable);
        view.setAnimation(scaleAnimation);
        // startAnimation starts the scale right away instead of waiting for the next drawing pass.
        view.startAnimation(scaleAnimation);
    }
}
