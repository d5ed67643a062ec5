package com.common.view.view.common_view.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.tellaza.base.R;

/**
 * Privacy declaration dialog of the TV screens: a title, a message whose two links open the user
 * agreement and the privacy policy, and two focusable cards. The primary card (button 1) agrees or
 * confirms; the secondary card (button 0) declines or puts it off. The listeners hear the links and
 * the buttons; without a button listener the dialog closes itself.
 */
public class DeclarePolicyDialog extends DialogFragment {

    /** A listener with no arguments (agree, confirm, later). */
    public interface Callback {
        void onCallback();
    }

    /** The splash screen's listener: the two links and the pressed button (0 decline, 1 agree). */
    public interface OnDeclareListener {
        void onFirstLinkClick();

        void onSecondLinkClick();

        void onButtonClick(DeclarePolicyDialog dialog, int buttonIndex);
    }

    /** The home screen's listener: the two links and the button that closed the dialog. */
    public interface OnDeclareClickListener {
        void onPrivacyPolicyClick();

        void onAgreementClick();

        void onDialogClosed(DeclarePolicyDialog dialog, int which);
    }

    public String title;
    public String content;
    public String laterText;
    public String confirmText;
    public boolean cancelOutside = true;
    public Callback turnOnListener;
    public Callback laterListener;
    public Callback confirmListener;
    public OnDeclareListener privacyPolicyListener;
    public OnDeclareClickListener declareClickListener;

    public View focusView;
    public CardView primaryCard;
    public TextView primaryText;
    public ImageView primaryArrow;
    public CardView secondaryCard;
    public TextView secondaryText;
    public ImageView secondaryArrow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_common_declare_policy_dialog_layout, container, false);
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView messageView = view.findViewById(R.id.tv_message);
        primaryCard = view.findViewById(R.id.cv_primary);
        primaryText = view.findViewById(R.id.tv_primary);
        primaryArrow = view.findViewById(R.id.iv_primary_arrow);
        secondaryCard = view.findViewById(R.id.cv_secondary);
        secondaryText = view.findViewById(R.id.tv_secondary);
        secondaryArrow = view.findViewById(R.id.iv_secondary_arrow);

        titleView.setText(TextUtils.isEmpty(title) ? getString(R.string.mobile_common_declare_title) : title);
        messageView.setText(linkedMessage());
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setHighlightColor(Color.TRANSPARENT);
        if (!TextUtils.isEmpty(confirmText)) {
            primaryText.setText(confirmText);
        }
        if (!TextUtils.isEmpty(laterText)) {
            secondaryText.setText(laterText);
        }

        primaryCard.setOnFocusChangeListener(new DeclareImouFocusListener(this));
        secondaryCard.setOnFocusChangeListener(new DeclareImouSecondaryFocusListener(this));
        primaryCard.setOnClickListener(v -> onButton(1));
        secondaryCard.setOnClickListener(v -> onButton(0));
        focusView = primaryCard;
        return view;
    }

    /** The content (or the default message), then the two names linked to the agreement and the policy. */
    private CharSequence linkedMessage() {
        String agreement = getString(R.string.mobile_common_declare_agreement);
        String policy = getString(R.string.mobile_common_declare_policy);
        SpannableStringBuilder text = new SpannableStringBuilder(TextUtils.isEmpty(content)
                ? getString(R.string.mobile_common_declare_message) : content + "\n");
        appendLink(text, agreement, true);
        text.append(" · ");
        appendLink(text, policy, false);
        return text;
    }

    private void appendLink(SpannableStringBuilder text, String label, final boolean agreement) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onLink(agreement);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Opens the agreement (true) or the policy (false) through the listeners. */
    public void onLink(boolean agreement) {
        if (privacyPolicyListener != null) {
            if (agreement) {
                privacyPolicyListener.onFirstLinkClick();
            } else {
                privacyPolicyListener.onSecondLinkClick();
            }
        }
        if (declareClickListener != null) {
            if (agreement) {
                declareClickListener.onAgreementClick();
            } else {
                declareClickListener.onPrivacyPolicyClick();
            }
        }
    }

    /** Button 1 agrees or confirms, button 0 declines or puts it off. */
    public void onButton(int which) {
        Callback callback = which == 1 ? confirmListener : laterListener;
        if (which == 1 && turnOnListener != null) {
            turnOnListener.onCallback();
        }
        if (callback != null) {
            callback.onCallback();
        }
        if (privacyPolicyListener != null) {
            privacyPolicyListener.onButtonClick(this, which);
        }
        if (declareClickListener != null) {
            declareClickListener.onDialogClosed(this, which);
        }
        if (privacyPolicyListener == null && declareClickListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelOutside);
        }
        setCancelable(cancelOutside);
        // Focus goes to the primary card once the dialog is laid out, highlighted as focused.
        view.post(() -> {
            focusView.requestFocus();
            View.OnFocusChangeListener listener = focusView.getOnFocusChangeListener();
            if (listener != null) {
                listener.onFocusChange(focusView, true);
            }
        });
    }
}
