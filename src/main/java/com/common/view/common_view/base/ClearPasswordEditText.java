/*
 * Password field with a tappable eye drawable at its start edge. The constructor places the
 * drawable and hides the text. Each tap on the eye flips showPassword, reapplies the input type
 * and tells the listener. applyPasswordVisibility must follow every change to showPassword so the
 * input type matches it.
 */
package com.common.view.common_view.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lc.lib.ui.widget.ClearEditText;

/**
 * Password field: the text is hidden until the eye button at its start is tapped, which shows it
 * (and tapped again hides it) and tells the OnEyeStatusChangeListener.
 */
public class ClearPasswordEditText extends ClearEditText {

    public interface OnEyeStatusChangeListener {
        void onEyeStatusChanged(boolean show);
    }

    private final Drawable eyeDrawable;
    private boolean showPassword;
    private OnEyeStatusChangeListener eyeStatusChangeListener;

    public ClearPasswordEditText(Context context) {
        this(context, null);
    }

    public ClearPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eyeDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_view);
        // The eye is a square 1.2 times the text size, so 20px text gives a 24px eye.
        int size = (int) (getTextSize() * 1.2f);
        eyeDrawable.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Only the start drawable is replaced; the top, end and bottom drawables already set are
        // kept.
        setCompoundDrawablesRelative(eyeDrawable, drawables[1], drawables[2], drawables[3]);
        applyPasswordVisibility();
    }

    public void setOnEyeStatusChangeListener(OnEyeStatusChangeListener listener) {
        eyeStatusChangeListener = listener;
    }

    public boolean isPasswordShown() {
        return showPassword;
    }

    private void applyPasswordVisibility() {
        // Changing the input type can move the cursor, so its end position is saved and put back
        // if it still lies within the text.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (showPassword
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (selection >= 0 && getText() != null && selection <= getText().length()) {
            setSelection(selection);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lifted over the start drawable counts. In right-to-left layout the start
        // is the right edge, so the hit area is measured back from the width minus the right
        // padding; otherwise it runs from the left padding.
        if (event.getAction() == MotionEvent.ACTION_UP
                && (getLayoutDirection() == LAYOUT_DIRECTION_RTL
                        ? event.getX() >= getWidth() - getPaddingRight() - eyeDrawable.getBounds().width()
                        : event.getX() <= getPaddingLeft() + eyeDrawable.getBounds().width())) {
            showPassword = !showPassword;
            applyPasswordVisibility();
            if (eyeStatusChangeListener != null) {
                eyeStatusChangeListener.onEyeStatusChanged(showPassword);
            }
            // The tap is consumed so the base class does not also handle it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
