/*
 * A notice dialog fragment with a title, a message, a one-button or two-button row and a "never
 * remind" checkbox. onCreateView inflates and fills the views, onViewCreated turns off
 * outside-touch cancel, and onResume sizes the window to wrap content and centers it. Every button
 * click dismisses with state loss allowed, and onDismiss detaches the click listeners. Sensors
 * Data tracking calls run after each super call in the lifecycle and click callbacks. The title,
 * message, button and checkbox texts come from local null values, so the layout's own texts and
 * the single button are what appear.
 */
package com.common.view.view.common_view.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tellaza.base.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeclareDialog extends DialogFragment implements View.OnClickListener {
    /**
     * -1 means no colour override, so the title keeps the colour from its layout.
     */
    public final int textColor = -1;
    public CheckBox neverRemindCheckBox;
    public TextView tvTitle;
    public TextView tvMessage;
    public LinearLayout twoButtonLayout;
    public TextView leftBtn;
    public TextView rightBtn;
    public TextView singleBtn;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL. The theme must be set here, before the dialog is
        // created, for it to apply to the dialog window.
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are dropped and onResume sets the
        // window size instead.
        View view = inflater.inflate(R.layout.mobile_common_declare_dialog_layout, null);
        Drawable drawable = getResources().getDrawable(R.drawable.mobile_common_radius_4dp_c43_c53_bg);
        view.setBackground(drawable);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        leftBtn = view.findViewById(R.id.tv_left_btn);
        rightBtn = view.findViewById(R.id.tv_right_btn);
        singleBtn = view.findViewById(R.id.tv_single_btn);
        LinearLayout bottomLayout = view.findViewById(R.id.bottom_layout);
        neverRemindCheckBox = view.findViewById(R.id.rb_never_remind);
        neverRemindCheckBox.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        singleBtn.setOnClickListener(this);
        twoButtonLayout = view.findViewById(R.id.two_button_layout);
        // With title null, isEmpty is true and the title view is hidden.
        final String title = null;
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (textColor != -1) {
            tvTitle.setTextColor(textColor);
        }
        final String message = null;
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
            // LinkMovementMethod makes clickable spans in the message respond to taps. The
            // transparent highlight stops a coloured flash on the tapped link.
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            tvMessage.setHighlightColor(Color.TRANSPARENT);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        final String rightStr = null;
        final String leftStr = null;
        // The two-button row shows only when both texts are non-empty. Otherwise the single button
        // shows, taking the left text first and the right text second. For example, left "OK" with
        // right empty gives a single "OK" button. With both texts empty, it keeps its layout text.
        if (!TextUtils.isEmpty(rightStr) && !TextUtils.isEmpty(leftStr)) {
            twoButtonLayout.setVisibility(View.VISIBLE);
            singleBtn.setVisibility(View.GONE);
            leftBtn.setText(leftStr);
            rightBtn.setText(rightStr);
        } else {
            twoButtonLayout.setVisibility(View.GONE);
            singleBtn.setVisibility(View.VISIBLE);
            singleBtn.setOnClickListener(this);
            if (!TextUtils.isEmpty(leftStr)) {
                singleBtn.setText(leftStr);
            } else if (!TextUtils.isEmpty(rightStr)) {
                singleBtn.setText(rightStr);
            }
        }
        // An empty text leaves the checkbox label defined in the layout.
        final String neverRemindCheckBoxText = null;
        if (!TextUtils.isEmpty(neverRemindCheckBoxText)) {
            neverRemindCheckBox.setText(neverRemindCheckBoxText);
        }
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public final void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // The window is adjusted only while the host activity is alive. If it is finishing, only
        // the tracking call runs.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Window window = getDialog().getWindow();
            if (getDialog() != null && window != null) {
                try {
                    // Any exception while changing the window attributes is swallowed, so the
                    // dialog keeps its theme size and resume still reaches the tracking call.
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        attributes.gravity = Gravity.CENTER;
                        window.setAttributes(attributes);
                    }
                } catch (Exception e) {
                    //doNothing
                }
            }
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside touches no longer close the dialog. Only the buttons, or a cancel such as the
        // back key if the fragment stays cancelable, close it.
        getDialog().setCanceledOnTouchOutside(false);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // A checkbox click matches none of these ids, so it only reaches the tracking call below.
        int i = v.getId();
        if (i == R.id.tv_left_btn) {
            dismissAllowingStateLoss();
        } else if (i == R.id.tv_right_btn) {
            dismissAllowingStateLoss();
        } else if (i == R.id.tv_single_btn) {
            final String leftStr = null;
            if (TextUtils.isEmpty(leftStr)) {
                final String rightStr = null;
                TextUtils.isEmpty(rightStr);
            }
            dismissAllowingStateLoss();
        }
        // Runs after dismissAllowingStateLoss for button clicks, and on its own for checkbox
        // clicks.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Each view is checked for null because onDismiss can run without onCreateView having
        // bound the fields.
        if (neverRemindCheckBox != null) {
            neverRemindCheckBox.setOnClickListener(null);
        }
        if (leftBtn != null) {
            leftBtn.setOnClickListener(null);
        }
        if (rightBtn != null) {
            rightBtn.setOnClickListener(null);
        }
        if (singleBtn != null) {
            singleBtn.setOnClickListener(null);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports show and hide changes of the fragment to the tracking helper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports user-visibility hint changes to the tracking helper, after the superclass has
        // stored the new value.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
