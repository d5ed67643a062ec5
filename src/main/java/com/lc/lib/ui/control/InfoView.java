/*
 * Frame layout that fills the empty and error slots of the loading flow with a title, icon,
 * message and one main button. bindView looks up the child views and afterViewBind attaches any
 * listener stored beforehand. showEmpty and showError then reset all four parts for their case. By
 * default it intercepts nothing and consumes every touch that reaches it.
 */
package com.lc.lib.ui.control;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lc.lib.ui.R;
import com.lc.lib.ui.base.LfFrameLayout;
import com.lc.lib.ui.widget.GDButton;

import app.AppContext;
import app.action.Action;

import app.loading.ViewUtils;

import app.loading2.ErrorView;


import ui.action.ActionClickListener;
import ui.action.SettingsClickListener;

public class InfoView extends LfFrameLayout implements ErrorView {

    public TextView titleView;
    public TextView messageView;
    public GDButton mainButton;
    public ImageView iconView;
    /**
     * Kept so a listener given before binding is still attached in afterViewBind. Both show
     * methods install their own listener when an action is shown.
     */
    public OnClickListener mainBtnClickListener;
    /**
     * False by default, so the view blocks touches unless this is turned on.
     */
    public boolean touchEventAble = false;

    public InfoView(Context context) {
        this(context, null);
    }

    public InfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.widget_infoview;
    }

    @Override
    public ViewBinding getViewBinding() {
        return null;
    }

    @Override
    public final void bindView(View rootView) {
        titleView = rootView.findViewById(R.id.infoview_title);
        mainButton = rootView.findViewById(R.id.infoview_mainbtn);
        iconView = rootView.findViewById(R.id.infoview_icon);
        messageView = rootView.findViewById(R.id.emptyview_message);
    }

    @Override
    public final void afterViewBind(View contentView, Bundle savedInstanceState) {
        mainButton.setOnClickListener(mainBtnClickListener);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void showEmpty(String msg, int iconResId, Action... actions) {
        // A null msg hides the title instead of showing empty text.
        if (msg == null) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(msg);
            titleView.setVisibility(VISIBLE);
        }
        // A negative id hides the icon, a positive id shows that image, and 0 leaves the icon as
        // it was.
        if (iconResId < 0) {
            iconView.setVisibility(View.GONE);
        } else if (iconResId > 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconResId);
        }
        messageView.setVisibility(VISIBLE);
        // The string must have at least three characters, otherwise setSpan gets a negative start
        // and throws.
        String settingMessage = AppContext.getStringById(R.string.aboveview_no_data_setting);
        SpannableString spannableString = new SpannableString(settingMessage);
        // the last three characters are highlighted
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ViewUtils.resolveColor(R.color.color2));
        spannableString.setSpan(colorSpan, settingMessage.length() - 3, settingMessage.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        messageView.setText(spannableString);
        messageView.setOnClickListener(new SettingsClickListener());
        // Only the first action is used, and it runs through MainBtnClickListener.
        if (actions.length > 0) {
            Action action = actions[0];
            mainButton.setText(action.getLabel());
            mainButton.setVisibility(View.VISIBLE);
            mainButton.setOnClickListener(new MainBtnClickListener(action));
        } else {
            mainButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showError(String msg, int iconResId, Action... actions) {
        if (msg == null) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(msg);
            titleView.setVisibility(VISIBLE);
        }

        if (iconResId < 0) {
            iconView.setVisibility(View.GONE);
        } else if (iconResId > 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconResId);
        }

        // The error state clears and hides the settings message that showEmpty shows.
        if (messageView != null) {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }

        // A null or empty actions array hides the button. A null first action makes it INVISIBLE,
        // so it still takes up its space.
        if (actions == null || actions.length <= 0) {
            mainButton.setVisibility(GONE);
        } else {
            Action action = actions[0];
            if (action == null) {
                mainButton.setVisibility(View.INVISIBLE);
            } else {
                mainButton.setVisibility(View.VISIBLE);
                mainButton.setText(action.getLabel());
                mainButton.setVisibility(View.VISIBLE);
                mainButton.setOnClickListener(new ActionClickListener(action));
            }
        }
    }

    public void setOnMainBtnClick(OnClickListener listener) {
        this.mainBtnClickListener = listener;
        // Before binding, the listener is only stored; afterViewBind attaches it later.
        if (mainButton != null) {
            mainButton.setOnClickListener(mainBtnClickListener);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, children get touches first and anything reaching this view is consumed,
        // so views underneath never get it.
        if (!touchEventAble) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!touchEventAble) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setTouchEventAble(boolean touchEventAble) {
        this.touchEventAble = touchEventAble;
    }

}
