/*
 * Focus listener for a back-style entry. On focus it scales the container to 1.1, colors the title
 * c40 at the mobile_common_sp_14 size and shows the highlighted icon drawable. On blur it restores
 * scale 1.0, color tv_module_bg_1, the mobile_common_sp_15_1 size and the normal drawable.
 */
package com.tellaza.pad.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FocusScaleListener implements View.OnFocusChangeListener {

    public final View container;
    public final TextView title;
    public final ImageView icon;

    public FocusScaleListener(View container, TextView title, ImageView icon) {
        this.container = container;
        this.title = title;
        this.icon = icon;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            container.setScaleX(1.1f);
            container.setScaleY(1.1f);
            title.setTextColor(title.getResources().getColor(com.tellaza.base.R.color.c40, null));
            icon.setImageResource(R.drawable.home_video_back_h);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size from getDimensionPixelSize
            // is applied as it is, without being scaled a second time.
            title.setTextSize(0, title.getResources().getDimensionPixelSize(com.tellaza.base.R.dimen.mobile_common_sp_14));
        } else {
            container.setScaleX(1.0f);
            container.setScaleY(1.0f);
            title.setTextColor(title.getResources().getColor(com.tellaza.base.R.color.tv_module_bg_1, null));
            icon.setImageResource(R.drawable.home_video_back);
            title.setTextSize(0, title.getResources().getDimensionPixelSize(com.tellaza.base.R.dimen.mobile_common_sp_15_1));
        }
    }
}
