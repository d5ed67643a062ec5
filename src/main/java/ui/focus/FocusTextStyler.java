/*
 * Focus listener that restyles one TextView. On focus it scales the base padding by scaleFactor
 * and switches to the c40_tv colour and the mobile_common_sp_15_1 size. On blur it restores the
 * unscaled padding, white text and the mobile_common_sp_14 size.
 */
package ui.focus;

import android.view.View;
import android.widget.TextView;

import com.tellaza.base.R;

/**
 * Focus 焦点变化时，修改文字颜色和大小、边距
 */
public final class FocusTextStyler implements View.OnFocusChangeListener {

    public final TextView textView;
    public final int paddingHorizontal;
    public final int paddingVertical;
    public final float scaleFactor;

    /**
     * The padding values are the unfocused base in pixels, applied equally to both sides of each
     * axis.
     */
    public FocusTextStyler(
            TextView textView,
            int paddingHorizontal,
            int paddingVertical,
            float scaleFactor) {
        this.textView = textView;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        this.scaleFactor = scaleFactor;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // 获取焦点时，设置文字颜色和大小
            int horizontalPadding = (int) (paddingHorizontal * scaleFactor);
            int verticalPadding = (int) (paddingVertical * scaleFactor);
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            textView.setTextColor(textView.getResources().getColor(R.color.c40_tv, null));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size from getDimensionPixelSize
            // is used as is rather than being scaled again as sp.
            textView.setTextSize(0,textView.getResources().getDimensionPixelSize(R.dimen.mobile_common_sp_15_1));
        } else {
            // 失去焦点时，恢复文字颜色和大小
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            textView.setTextColor(textView.getResources().getColor(R.color.white, null));
            textView.setTextSize(0,textView.getResources().getDimensionPixelSize(R.dimen.mobile_common_sp_14));
        }
    }
}
