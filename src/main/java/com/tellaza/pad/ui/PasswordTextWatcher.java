/*
 * Watches the password field of VideoEncryptInputDialog. It widens the length limit on the first
 * edit, cleans each new value through StringUtil, and enables the confirm button only when the
 * cleaned length falls in the allowed range. The watcher detaches itself from dialog.passwordInput
 * around its own edits to that field and reattaches afterwards.
 */
package com.tellaza.pad.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import app.util.StringUtil;
import app.util.ViewUtil;

public final class PasswordTextWatcher implements TextWatcher {

    public final VideoEncryptInputDialog dialog;

    public PasswordTextWatcher(VideoEncryptInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The watcher is detached while the filters are replaced and added back straight after.
        dialog.passwordInput.removeTextChangedListener(dialog.passwordWatcher);

        // Replace the initial length limit with the 32-character limit
        dialog.passwordInput.getFilters()[0] = null;
        // Any earlier filter, including the 6-character one that onCreateView sets when
        // useLongPassword is false, is replaced by a 32-character limit before each change.
        dialog.passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        dialog.passwordInput.addTextChangedListener(dialog.passwordWatcher);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detaching here means any edit that limitInputBytes makes to passwordInput does not call
        // afterTextChanged again.
        dialog.passwordInput.removeTextChangedListener(dialog.passwordWatcher);
        String valueCorrected = StringUtil.stripNonAsciiPrintable(s.toString());
        StringUtil.limitInputBytes(s.length(), valueCorrected, dialog.passwordInput, 32);

        dialog.passwordInput.addTextChangedListener(dialog.passwordWatcher);

        // Reads the field again rather than using s, so the checks below see the text after
        // cleaning.
        String input = dialog.passwordInput.getText().toString();

        if (input.isEmpty()) {
            dialog.errorTipView.setVisibility(View.GONE);
        }
        // With useLongPassword true, a 6-character input enables confirm. With it false, at least
        // 8 characters are needed. In both cases more than 32 disables confirm.
        if (dialog.useLongPassword) {
            ViewUtil.setViewsEnabled(
                    input.length() >= 6 && input.length() <= 32,
                    dialog.confirmButton);
        } else {
            ViewUtil.setViewsEnabled(
                    input.length() >= 8 && input.length() <= 32,
                    dialog.confirmButton);
        }
    }



}
