/*
 * One focus listener class shared by several screens, with kind choosing the target type and the
 * reaction to gaining or losing focus. Kind 1 swaps the password field background of a
 * VideoEncryptInputDialog. Kind 2 scales the focused view and swaps a LoginFragment's QR code
 * panel background. Kind 4 swaps a LiveViewHolder's sleep button background. Any kind outside 0 to
 * 4 updates a RecordOperHolder's background focus and speed button image.
 */
package app.ui.handlers;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import app.live.view.LiveViewHolder;
import app.playback2.RecordOperHolder;

import com.common.view.common_view.base.PhoneVerificationCodeNew;
import com.tellaza.pad.base.R;
import com.tellaza.pad.ui.MulSelectItemDialog;
import com.tellaza.pad.ui.VideoEncryptInputDialog;
import com.lc.login.component.fragment.LoginFragment;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    /**
     * Picks the branch in onFocusChange and fixes what target must be; a mismatched target throws
     * ClassCastException.
     */
    public final int kind;

    public final Object target;

    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                MulSelectItemDialog.DefinitionHolder definitionHolder = (MulSelectItemDialog.DefinitionHolder) this.target;
                if (hasFocus) {
                    definitionHolder.getClass();
                    throw null;
                }
                definitionHolder.getClass();
                throw null;
            case 1:
                if (hasFocus) {
                    ((VideoEncryptInputDialog) this.target).passwordInput.setBackground(ResourcesCompat.getDrawable(((VideoEncryptInputDialog) this.target).getResources(), R.drawable.clearpassword_checked_bg, null));
                    return;
                }
                ((VideoEncryptInputDialog) this.target).passwordInput.setBackground(ResourcesCompat.getDrawable(((VideoEncryptInputDialog) this.target).getResources(), R.drawable.clearpassword_bg, null));
                ((VideoEncryptInputDialog) this.target).hideKeyboard();
                return;
            case 2:
                if (hasFocus) {
                    // The view grows to 110 percent about its pivot, by default its centre, and is
                    // reset to 1.0 on focus loss.
                    v.setScaleX(1.1f);
                    v.setScaleY(1.1f);
                    LoginFragment loginFragment = (LoginFragment) this.target;
                    View qrcodeLayout = loginFragment.getQrcodeLayout();
                    // A null QR layout skips only the background change; the scale has already
                    // been applied.
                    if (qrcodeLayout != null) {
                        qrcodeLayout.setBackgroundResource(com.lc.login.component.R.drawable.cv_code_bg_h);
                        return;
                    }
                    return;
                }
                LoginFragment loginFragment2 = (LoginFragment) this.target;
                View qrcodeLayout2 = loginFragment2.getQrcodeLayout();
                if (qrcodeLayout2 != null) {
                    qrcodeLayout2.setBackgroundResource(com.lc.login.component.R.drawable.cv_code_bg_n);
                }
                // On focus loss the background is reset before the scale, the reverse of the
                // focus-gain order. Both paths end in the unfocused state.
                v.setScaleX(1.0f);
                v.setScaleY(1.0f);
                return;
            case 3:
                ((PhoneVerificationCodeNew) this.target).getClass();
                return;
            case 4:
                if (hasFocus) {
                    ((LiveViewHolder) this.target).getClass();
                    ((LiveViewHolder) this.target).commentPart2.setBackground(((LiveViewHolder) this.target).inflater.getContext().getDrawable(com.callevex.module.R.drawable.play_module_sleep_btn_bg_focus));
                    return;
                }
                ((LiveViewHolder) this.target).getClass();
                ((LiveViewHolder) this.target).commentPart2.setBackground(((LiveViewHolder) this.target).inflater.getContext().getDrawable(com.callevex.module.R.drawable.play_module_sleep_btn_bg));
                return;
            default:
                if (hasFocus) {
                    ((RecordOperHolder) this.target).getBackground().applyFocus(v);
                    ((RecordOperHolder) this.target).getSpeedButton().setImageResource(R.drawable.playback_module_speed_selector_focus);
                    return;
                }
                ((RecordOperHolder) this.target).getBackground().clearFocus(v);
                ((RecordOperHolder) this.target).getSpeedButton().setImageResource(R.drawable.playback_module_speed_selector);
                return;
        }
    }
}
