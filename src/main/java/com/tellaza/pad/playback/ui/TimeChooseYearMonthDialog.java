/*
 * Shows a centered pop-up with two wheels for picking a year and a month, bounded by the current
 * date. The constructor builds label and number lists from the clock, and afterViewBind fills the
 * wheels, attaches their listeners and sizes the window. onActivityCreated then styles the wheels,
 * so it needs afterViewBind to have assigned them first. The confirm button goes to its own
 * ClickHandler, while the cancel button and a back press through onKey dismiss the dialog.
 */
package com.tellaza.pad.playback.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppContext;

import app.callback.MultiCallback;

import app.callback.TypedCallback;

import app.ui.handlers.ClickHandler;

import com.tellaza.pad.base.R;
import com.tellaza.pad.playback.ui.loopview.LoopView;
import com.lc.base.BaseDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;

import app.util.Logger;
import app.util.ViewUtil;

/**
 * Dialog with year and month wheels. The option lists are first built here, from the clock at
 * construction time; the year wheel's listener (TypedCallback kind 13) rebuilds the month list
 * when another year is picked.
 */
public class TimeChooseYearMonthDialog extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    public LoopView monthWheel;
    /**
     * Month numbers from 1 to currentMonth, index-aligned with monthLabels.
     */
    public final ArrayList<Integer> monthNumbers;
    /**
     * Month of the year from 1 to 12, because Calendar.MONTH counts from 0.
     */
    public final int currentMonth;
    public final ArrayList<String> monthLabels;
    public LoopView yearWheel;
    /**
     * Years from 1970 to currentYear, index-aligned with yearLabels.
     */
    public final ArrayList<Integer> yearNumbers;
    public TextView confirmBtn;
    public final ArrayList<String> yearLabels;
    public View rootView;
    /**
     * Wheel positions applied in afterViewBind after each wheel is first set to its last entry.
     * Nothing here assigns them, so they keep their value of 0 unless set from outside.
     */
    public int yearIndex;
    public int monthIndex;
    public final int currentYear;

    public TimeChooseYearMonthDialog() {
        Calendar endTime = Calendar.getInstance();
        int currentYear = endTime.get(Calendar.YEAR);
        currentMonth = endTime.get(Calendar.MONTH) + 1;
        this.currentYear = currentYear;
        this.monthNumbers = new ArrayList();
        this.monthLabels = new ArrayList();

        int i;
        // Labels are two digits: in the third month this gives "01", "02", "03", with the numbers
        // 1 to 3.
        for (i = 1; i <= this.currentMonth; ++i) {
            if (i < 10) {
                this.monthLabels.add("0" + i);
            } else {
                this.monthLabels.add(String.valueOf(i));
            }

            this.monthNumbers.add(i);
        }

        this.yearNumbers = new ArrayList();
        this.yearLabels = new ArrayList();

        // A current year Y gives Y - 1969 entries, starting at "1970".
        for (i = 1970; i <= this.currentYear; ++i) {
            this.yearLabels.add(String.valueOf(i));
            this.yearNumbers.add(i);
        }

    }

    @Override
    public final void afterViewBind(View rootView, Bundle savedInstanceState) {
        this.rootView = rootView;
        // Taps on the root view reach onClick but are ignored there, so only the cancel button's
        // tap dismisses.
        rootView.setOnClickListener(this);
        this.yearWheel = (LoopView) rootView.findViewById(R.id.year_wheel);
        this.monthWheel = (LoopView) rootView.findViewById(R.id.month_wheel);
        this.confirmBtn = (TextView) rootView.findViewById(R.id.confirm_btn);
        ((TextView) rootView.findViewById(R.id.cancal_btn)).setOnClickListener(this);
        // The confirm button has its own handler and never reaches onClick.
        this.confirmBtn.setOnClickListener(new ClickHandler(8, this));
        this.monthWheel.setItems(this.monthLabels);
        // Each wheel first lands on its last entry, the current month or year. It is then moved to
        // monthIndex or yearIndex once its listener is set.
        this.monthWheel.setCurrentPosition(this.monthNumbers.size() - 1);
        this.yearWheel.setItems(this.yearLabels);
        this.yearWheel.setCurrentPosition(this.yearNumbers.size() - 1);
        this.monthWheel.setListener(new MultiCallback(12, this));
        this.monthWheel.setCurrentPosition(this.monthIndex);
        this.yearWheel.setListener(new TypedCallback(13, this));
        this.yearWheel.setCurrentPosition(this.yearIndex);
        Logger.debug("TimeChooseYearMonthDialog", "onViewCreated");
        this.getDialog().setCanceledOnTouchOutside(true);
        // Without a window, the size and gravity below stay as they are, but the outside-touch
        // cancel above still applies.
        if (this.getDialog().getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams localLayoutParams = this.getDialog().getWindow().getAttributes();
        StringBuilder builder = (new StringBuilder()).append("localLayoutParams.height == ");
        Context context = this.getDialog().getWindow().getContext();

        // A third of the screen height is only logged here. With no context the expression is -1 /
        // 3, which integer division turns into 0.
        Logger.debug("TimeChooseYearMonthDialog", builder.append((context == null ? -1 : context.getApplicationContext().getResources().getDisplayMetrics().heightPixels) / 3).toString());
        if (this.getContext() != null) {
            // The fixed size of 305 by 311 dp is converted to pixels for this screen; the
            // overridden getContext keeps this branch from being skipped while detached.
            localLayoutParams.width = ViewUtil.dpToPx(this.getContext(), 305.0F);
            localLayoutParams.height = ViewUtil.dpToPx(this.getContext(), 311.0F);
        }

        localLayoutParams.gravity = Gravity.CENTER;
        this.getDialog().getWindow().setAttributes(localLayoutParams);
    }

    @Override
    public final Context getContext() {
        Context context = super.getContext();
        // Falls back to the application context, so callers still get a Context while the fragment
        // is not attached and super.getContext() returns null.
        return context == null ? AppContext.getAppContext() : context;
    }

    @Override
    public final int getRootLayoutId() {
        return R.layout.iot_play_module_pop_data_edit_year_month_layout;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug("TimeChooseYearMonthDialog", "onActivityCreated");
        this.monthWheel.setItemsVisibleCount(7);
        this.monthWheel.setTextSize(14.0F);
        this.monthWheel.setDividerColor(16777215);
        this.monthWheel.setOuterTextColor(-7368817);
        this.monthWheel.setCenterTextColor(-13882324);
        this.monthWheel.textRectify = false;
        this.yearWheel.setItemsVisibleCount(7);
        this.yearWheel.setTextSize(14.0F);
        this.yearWheel.setDividerColor(16777215);
        this.yearWheel.setOuterTextColor(-7368817);
        this.yearWheel.setCenterTextColor(-13882324);
        this.yearWheel.textRectify = false;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Only the root view and the cancel button use this listener, so this dismisses for cancel
        // and keeps taps on the root from closing the dialog.
        if (view != this.rootView) {
            this.dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("TimeChooseYearMonthDialog", "onCreate");
        this.setStyle(0, R.style.mobile_common_Dialog_Fullscreen);
    }

    @Override
    public final void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        Logger.debug("TimeChooseYearMonthDialog", "onInflate");
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts once per back press. dismissAllowingStateLoss avoids the
        // exception dismiss throws after state is saved. Returning false leaves the key event
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.dismissAllowingStateLoss();
        }

        return false;
    }
}
