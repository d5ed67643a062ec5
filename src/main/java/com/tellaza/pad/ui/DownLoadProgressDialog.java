/*
 * Shows a download-progress dialog with a cancel button and a dismiss button, and both clicks go
 * to this fragment's onClick. onCreateView inflates its own layout only when the base class
 * returns no view. It then wires the buttons. Closing on an outside touch is turned off each time
 * the view is created.
 */
package com.tellaza.pad.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellaza.pad.base.R;
import com.lc.base.BaseDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DownLoadProgressDialog extends BaseDialogFragment implements View.OnClickListener
{
    public TextView dismissButton;
    public TextView cancelButton;

    @Override
    public int getRootLayoutId()
    {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it has to be in place before the dialog window is
        // built.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // When the base class already supplies a view, this block is skipped and both button
        // fields stay null.
        if (v == null) {
            // With no parent, the root's layout params from the XML are not applied here; the
            // dialog window sizes the view.
            v = inflater.inflate(R.layout.dialog_down_load_progress, null);
            cancelButton = (TextView)v.findViewById(R.id.tv_dialog_cancel);
            dismissButton = (TextView)v.findViewById(R.id.tv_dialog_dismiss);
            cancelButton.setOnClickListener(this);
            dismissButton.setOnClickListener(this);

            // 总量
            TextView downTatal = (TextView)v.findViewById(R.id.tv_down_total);

            // 已下载
            TextView downLoaded = (TextView)v.findViewById(R.id.tv_down_has);
        }
        // This uses getDialog() without a null check, so it relies on the fragment being shown as
        // a dialog.
        getDialog().setCanceledOnTouchOutside(false);
        return v;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId == R.id.tv_dialog_cancel)
        {
        } else if (viewId == R.id.tv_dialog_dismiss)
        {
        }
        // The click is passed to the Sensors Data helper after the branches, so every click is
        // tracked whatever its id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
