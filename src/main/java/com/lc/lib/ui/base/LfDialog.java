/*
 * Abstract Dialog base that inflates its content lazily. The first call to show runs
 * ViewBinder.inflate2 with the dialog as the binding host and sets the returned view as content;
 * later calls just show. The constructing context is kept as the activity only when it is an
 * Activity. Clicks routed to onClick are reported to the Sensors Data auto-track helper, and most
 * ViewBindingHost hooks default to doing nothing.
 */
package com.lc.lib.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.viewbinding.ViewBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import connector.MvpConnector;

import ui.binding.ViewBinder;

import ui.binding.ViewBindingHost;

@Keep
public abstract class LfDialog extends Dialog implements ViewBindingHost, View.OnClickListener {

    /**
     * Stays null when the dialog was built from a non-Activity context, which makes getBuriedName
     * throw a NullPointerException.
     */
    private Activity activity;

    private boolean isInit = false;

    public LfDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LfDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public LfDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }


    private void init(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }


    /**
     * Joins the owning activity's simple class name and this dialog's, for example
     * MainActivity-ConfirmDialog.
     */
    public String getBuriedName() {
        return getActivity().getClass().getSimpleName() + "-" + getClass().getSimpleName();
    }

    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
    }

    @Override
    public void beforeViewBind(View view) {
    }

    @Override
    public void bindView(View view) {
    }

    @Override
    public abstract int getRootLayoutId();

    @Override
    public ViewBinding getViewBinding() {
        return null;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isViewActive() {
        return true;
    }

    public MvpConnector getMvpConnector() {
        return null;
    }


    public void startActivity(Intent intent) {
    }

    public void startActivityForResult(Intent intent, int requestCode) {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show() {
        // The flag keeps content from being inflated and set again when the dialog is shown a
        // second time.
        if (!isInit) {
            isInit = true;
            init();

        }
        super.show();
    }

    private void init() {
        View view = ViewBinder.inflate2(getContext(), null, this, null);
        // A null result leaves whatever content view the dialog already had.
        if (view != null) {
            setContentView(view);
        }
    }
}
