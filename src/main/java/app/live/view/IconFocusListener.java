/*
 * Swaps an icon image and scales the view as focus moves; kind 0 uses one icon pair and any other
 * kind uses another. Gaining focus shows the highlighted mipmap and calls the owner's
 * focusScaler.applyFocus. Losing it restores the selector drawable and calls clearFocus, so the
 * two calls stay paired for each view.
 */
package app.live.view;

import android.view.View;
import android.widget.ImageView;

import com.tellaza.pad.base.R;

public final class IconFocusListener implements View.OnFocusChangeListener {
    

    public final int kind;
    public final ImageView icon;
    public final LiveOperHolder owner;

    /**
     * The argument order differs from the field order; kind is the last parameter.
     */
    public IconFocusListener(ImageView icon, LiveOperHolder owner, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                if (hasFocus) {
                    icon.setImageResource(R.mipmap.live_icon_cloudstage_h);
                    owner.focusScaler.applyFocus(view);
                    return;
                } else {
                    icon.setImageResource(R.drawable.play_module_ptz_04_selector);
                    owner.focusScaler.clearFocus(view);
                    return;
                }
            }
            default: {
                if (hasFocus) {
                    icon.setImageResource(R.mipmap.live_icon_video_h);
                    owner.focusScaler.applyFocus(view);
                    return;
                } else {
                    icon.setImageResource(R.drawable.live_edit_btn_selector);
                    owner.focusScaler.clearFocus(view);
                    return;
                }
            }
        }
    }
}
