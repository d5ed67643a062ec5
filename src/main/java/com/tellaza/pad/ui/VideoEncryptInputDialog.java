/*
 * A dialog fragment that asks for a password for a given targetId and reports the result through
 * PasswordInputCallback. onCreateView inflates the views, wires the buttons and sets the length
 * filter from useLongPassword. PasswordTextWatcher then keeps the confirm button's enabled state
 * in step with the input. Confirm shows the waiting spinner, sets isVerifying and submits the
 * text; the caller then answers with showError or dismisses the dialog. Every dismissal clears the
 * input and verification state, and onDismiss calls callback.cancel().
 */
package com.tellaza.pad.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.ui.handlers.FocusChangeListener;

import com.airbnb.lottie.LottieAnimationView;
import com.tellaza.pad.base.R;
import com.lc.base.BaseDialogFragment;

import app.util.ViewUtil;

@SuppressLint("ValidFragment")
public class VideoEncryptInputDialog extends BaseDialogFragment {

    /**
     * Passed back unchanged as the first argument of onPasswordSubmit.
     */
    public int targetId;
    public PasswordInputCallback callback;
    public LottieAnimationView waitingProgress;
    public EditText passwordInput;
    public TextView titleView, subtitleView, cancelButton, confirmButton;
    public String savedText;
    /**
     * Read in onCreateView for the initial length filter and in PasswordTextWatcher for the range
     * that enables confirm.
     */
    public boolean useLongPassword = false;
    /**
     * Set only when confirm is clicked with a callback present, and cleared by dismiss and
     * onDismiss. showError does nothing while it is false.
     */
    public boolean isVerifying = false;
    public int titleResId;
    public int subtitleResId;

    public TextView errorTipView;
    public CheckBox hidePasswordCheck;
    public TextView hidePasswordText;

    /**
     * Returns quietly before the view exists or after dismiss has set passwordInput to null.
     */
    public final void hideKeyboard() {
        if(getActivity() == null || passwordInput == null)
            return;
        InputMethodManager manager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
    }

    /**
     * A value of 0 is ignored. Before onCreateView runs, subtitleView is null and the call has no
     * effect, so a caller wanting the subtitle at creation should pass it to the constructor
     * instead.
     */
    public final void setSubtitle(int subtitle) {
        if(subtitle != 0 && null !=subtitleView){
            subtitleView.setText(subtitleView.getResources().getString(subtitle));
        }
    }

    public final void setTitle(int title) {
        if(title != 0 && null !=titleView){
            titleView.setText(titleView.getResources().getString(title));
        }
    }

    @Override
    public final int getRootLayoutId() {
        return 0;
    }

    /**
     * The waiting spinner is hidden and confirm re-enabled even when msg is 0. A nonzero msg shows
     * the text and switches the input to the error background.
     */
    public final void showError(int msg) {
        if(!isVerifying)
            return;
        if (!isVisible()) {
            return;
        }
        waitingProgress.setVisibility(View.GONE);
        confirmButton.setEnabled(true);
        if (msg != 0) {
            errorTipView.setVisibility(View.VISIBLE);
            errorTipView.setText(errorTipView.getResources().getString(msg));
            passwordInput.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.clearpassword_error_bg, null));
        } else {
            errorTipView.setVisibility(View.GONE);
        }
    }

    public final void setUseLongPassword(boolean useLongPassword) {
        // A change while the dialog is showing dismisses it, because the length filter set in
        // onCreateView depends on this flag. The new value takes effect the next time the view is
        // created.
        if (useLongPassword != this.useLongPassword && getDialog() != null && getDialog().isShowing()) {
            dismiss();
        }

        this.useLongPassword = useLongPassword;
    }

    public final void updateWindowLayout() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 窗口属性
        WindowManager.LayoutParams winLParams = null;
        // Any null along getDialog().getWindow().getAttributes() is caught and turns into an early
        // return.
        try {
            winLParams = getDialog().getWindow().getAttributes();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if(winLParams == null) return;
        // 窗口y偏移值
        winLParams.y = (int) -(ViewUtil.updateDensity(getActivity()) * 100 / 3);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            winLParams.width = ViewUtil.getFourFifthsScreenWidth(getActivity());
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Context ctx = getActivity();
            int screenHeight = ctx == null ? ViewGroup.LayoutParams.MATCH_PARENT : ctx
                    .getApplicationContext().getResources().getDisplayMetrics().heightPixels;
            // In landscape, the width is four fifths of the screen height. A height of 1080 px
            // gives a width of 864 px.
            winLParams.width = 4 * screenHeight / 5;
        } else {
            winLParams.width = ViewUtil.getFourFifthsScreenWidth(getActivity());
        }
        getDialog().getWindow().setAttributes(winLParams);
    }

    @Override
    public final void dismiss() {
        try {
            // An exception from the base dismiss is printed and swallowed, so the cleanup below
            // always runs.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text must be cleared before passwordInput is nulled. Clearing it runs
        // PasswordTextWatcher, which reads dialog.passwordInput and disables confirm.
        if(passwordInput != null){
            passwordInput.setText("");
        }
        // After this, hideKeyboard returns early and confirm submits an empty string, because both
        // check passwordInput for null.
        waitingProgress = null;
        passwordInput = null;

        isVerifying = false;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A back press or outside touch clears the typed password before the base class handles
        // the cancel.
        if(passwordInput != null){
            passwordInput.setText("");
        }

        super.onCancel(dialog);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The window width is recomputed because it depends on portrait or landscape orientation.
        updateWindowLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog theme is applied in onCreate, so it is in place before the dialog is built.
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.play_module_dialog_check_play_video_password, container, false);

        titleView = v.findViewById(R.id.title);
        if (titleResId != 0) {
            titleView.setText(titleView.getResources().getString(titleResId));
        }

        subtitleView = v.findViewById(R.id.title1);
        if (subtitleResId != 0) {
            subtitleView.setText(subtitleView.getResources().getString(subtitleResId));
        }

        waitingProgress = v.findViewById(R.id.waiting_progressbar);
        cancelButton = v.findViewById(R.id.tv_cancel);
        confirmButton = v.findViewById(R.id.tv_confirm);

        errorTipView = v.findViewById(R.id.tv_error_tip);

        passwordInput =  v.findViewById(R.id.et_input_psw);
        hidePasswordCheck = v.findViewById(R.id.cbPassword);
        hidePasswordText = v.findViewById(R.id.tvHidePassword);
        // Confirm starts disabled, and only PasswordTextWatcher enables it.
        ViewUtil.setViewsEnabled(false, confirmButton);

        passwordInput.addTextChangedListener(passwordWatcher);
        // The watcher is added before the filter is set. Its beforeTextChanged widens this limit
        // to 32 on the first edit.
        passwordInput
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(useLongPassword ? 32 : 6)});

        // A Boolean tag tracks the visibility state alongside isSelected. True means
        // HideReturnsTransformationMethod, which shows the characters, so the password starts
        // visible.
        hidePasswordCheck.setSelected(true);
        hidePasswordCheck.setTag(true);
        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        passwordInput.setOnFocusChangeListener(new FocusChangeListener(1,this));

        hidePasswordCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePasswordCheck.setSelected(!hidePasswordCheck.isSelected());
                // The tag is flipped before it is read, so the first click switches to
                // PasswordTransformationMethod and masks the input.
                hidePasswordCheck.setTag(!(Boolean) hidePasswordCheck.getTag());
                if ((Boolean) hidePasswordCheck.getTag()) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        hidePasswordCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    hidePasswordText.setTextColor(v.getResources().getColor(R.color.c10));
                }else{
                    hidePasswordText.setTextColor(v.getResources().getColor(R.color.tv_module_bg_1));
                }
            }
        });

        // Cancel clears the input and hides the keyboard, then tells the callback. It does not
        // dismiss the dialog itself.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                passwordInput.setText("");

                hideKeyboard();

                if (callback != null) {
                    callback.cancel();
                }
            }
        });

        // Focus swaps the button between the larger _122/_44 dimensions with the confirm
        // background and the _100/_40 dimensions with the cancel background. The confirm button
        // below uses the same scheme.
        cancelButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
                if(hasFocus){
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.mobile_common_dp_122);
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.mobile_common_dp_44);
                    cancelButton.setTextColor(getResources().getColor(R.color.c40));
                    v.setBackground(v.getResources().getDrawable(R.drawable.video_password_confirm_bg));
                }else{
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.mobile_common_dp_100);
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.mobile_common_dp_40);
                    cancelButton.setTextColor(getResources().getColor(R.color.c43));
                    v.setBackground(v.getResources().getDrawable(R.drawable.video_password_cancel_bg));
                }

                v.setLayoutParams(layoutParams);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner and error reset are applied only while the fragment is visible.
                if (isVisible()) {
                    waitingProgress.setVisibility(View.VISIBLE);
                    errorTipView.setVisibility(View.GONE);
                    confirmButton.setEnabled(false);
                    errorTipView.setText(null);
                }

                // isVerifying is set only when a callback exists, so without one a later showError
                // is ignored.
                if (callback != null) {
                    isVerifying = true;
                    // Falls back to an empty string once dismiss has cleared passwordInput.
                    callback.onPasswordSubmit(targetId, passwordInput != null ? passwordInput.getText()
                            .toString() : "", useLongPassword);
                }
            }
        });

        confirmButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
                if(hasFocus){
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.mobile_common_dp_122);
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.mobile_common_dp_44);
                    confirmButton.setTextColor(getResources().getColor(R.color.c40));
                    v.setBackground(v.getResources().getDrawable(R.drawable.video_password_confirm_bg));
                }else{
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.mobile_common_dp_100);
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.mobile_common_dp_40);
                    confirmButton.setTextColor(getResources().getColor(R.color.c43));
                    v.setBackground(v.getResources().getDrawable(R.drawable.video_password_cancel_bg));
                }

                v.setLayoutParams(layoutParams);
            }
        });

        return v;
    }

    /**
     * Every dismissal clears the error, ends verification and calls callback.cancel() when a
     * callback is set.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {

        if(errorTipView != null){
            errorTipView.setVisibility(View.GONE);
            errorTipView.setText("");
        }

        isVerifying = false;

        if (callback != null) {
            callback.cancel();
        }

        super.onDismiss(dialog);
    }

    /**
     * Created by two of the constructors and shared by onCreateView and by PasswordTextWatcher
     * itself, which removes and re-adds this exact instance.
     */
    public PasswordTextWatcher passwordWatcher;

    @Override
    public void onResume() {
        super.onResume();

        // The window size is set again on each resume, so it matches the current orientation.
        updateWindowLayout();

        passwordInput.requestFocus();
    }

    @SuppressLint("ValidFragment")
    public VideoEncryptInputDialog(PasswordInputCallback callback, int titleResId,
                                   int subtitleResId,int targetId) {
        // The watcher is created here, before onCreateView can attach it.
        passwordWatcher = new PasswordTextWatcher(this);
        this.callback = callback;
        this.titleResId = titleResId;
        this.subtitleResId= subtitleResId;
        this.targetId = targetId;
    }

    public VideoEncryptInputDialog() {
        passwordWatcher = new PasswordTextWatcher(this);
    }

    // Leaves every field at its default; the text watcher stays null.
    public VideoEncryptInputDialog(int ignored) {}

    /**
     * onPasswordSubmit receives the target id, the typed text and the useLongPassword flag. cancel
     * is called by the cancel button and by every dismissal.
     */
    public interface PasswordInputCallback {
        void onPasswordSubmit(int targetId, String psw, boolean isLongPsw);

        void cancel();
    }
}
