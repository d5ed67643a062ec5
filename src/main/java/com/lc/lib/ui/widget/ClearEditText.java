/*
 * The clear button is the end compound drawable. updateClearButton recomputes whether it shows
 * from focus and text, and it runs at construction, after every text change and on every focus
 * change. onTouchEvent treats an ACTION_UP that lands within the drawable's width of the padded
 * end edge as a tap on the button. copyAble is set by setCopyAble, together with long-click and a
 * selection callback, and onTextContextMenuItem checks it.
 */
package com.lc.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field with a clear button at its end, shown while it has focus and text; a tap on the
 * button empties the field. setCopyAble(false) turns copy, cut and paste off.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clearDrawable;
    private boolean copyAble = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This one drawable instance is reused each time the button is shown.
        clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The size comes from the text size at construction: 40 px text gives a 48 px square.
        // Later text-size changes do not resize it.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        updateClearButton();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // A view holds only one focus listener, so a caller setting its own would replace this one
        // and the button would stop following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearButton());
    }

    private void updateClearButton() {
        // No focus, null text or empty text each hide the button.
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // The start, top and bottom drawables are read back and passed through unchanged, so only
        // the end slot is replaced.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end slot. It is null while the button is hidden, so taps then get normal
        // handling.
        Drawable end = getCompoundDrawablesRelative()[2];
        // In RTL the end is on the left. With a 48 px drawable, width 600 and padding 20, a tap
        // clears when x ≥ 532 in LTR, or when x ≤ 68 in RTL.
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && (rtl ? event.getX() <= getPaddingLeft() + end.getBounds().width()
                        : event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width())) {
            // Clearing triggers afterTextChanged, which hides the button now that the text is
            // empty. Returning true keeps this UP from reaching the normal handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** false: no copy, cut or paste menu and no text selection. */
    public void setCopyAble(boolean copyAble) {
        this.copyAble = copyAble;
        // Turning off long-click removes the usual way to start a text selection.
        setLongClickable(copyAble);
        setTextIsSelectable(false);
        // Returning false from onCreateActionMode stops the selection menu from opening. Passing
        // null restores the default menu.
        setCustomSelectionActionModeCallback(copyAble ? null : new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // These ids are refused here as well, even if some other route still issues them. Other
        // ids, such as select all, pass through.
        if (!copyAble && (id == android.R.id.copy || id == android.R.id.cut || id == android.R.id.paste)) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
