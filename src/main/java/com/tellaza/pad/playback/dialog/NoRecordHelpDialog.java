/*
 * Shows a help dialog for when there is no recording, as a dialog fragment. The layout comes from
 * a fixed resource, the close view gets a NoRecordClickListener bound to this fragment, and the
 * content text scrolls within its own bounds. Cancel-on-outside-touch is turned on both after the
 * views are bound and again in onActivityCreated. Every onResume resizes the window to a share of
 * the screen that depends on orientation, and lifts it upward by a density-scaled offset.
 */
package com.tellaza.pad.playback.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tellaza.pad.base.R;
import com.lc.base.BaseDialogFragment;

import dialog2.NoRecordClickListener;

import app.util.Logger;
import app.util.ViewUtil;

public class NoRecordHelpDialog extends BaseDialogFragment {

    @Override
    public final int getRootLayoutId() {
        return R.layout.iot_no_record_help_dialog_layout;
    }

    @Override
    public final void afterViewBind(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.tv_close).setOnClickListener(new NoRecordClickListener(this));
        TextView textView = (TextView) view.findViewById(R.id.content);
        // ScrollingMovementMethod lets long help text scroll inside the TextView rather than
        // stretching the dialog.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        Logger.debug("TimeChooseYearMonthDayDialog", "onViewCreated");
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        getDialog().getWindow();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Dialog 的样式和主题
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizing is skipped when the fragment is detached or its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            WindowManager.LayoutParams params = null;
            // Reading the attributes is wrapped so that a missing dialog or window leaves params
            // null and skips resizing instead of throwing.
            try {
                params = getDialog().getWindow().getAttributes();
            } catch (Exception e) {
                params = null;
            }
            if (params != null) {
                // Shift the dialog upwards by a density-scaled offset
                params.y = (int) -(ViewUtil.updateDensity(getActivity()) * 100.0F / 3.0F);
                //设置Dialog的宽高
                final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                int orientation = getResources().getConfiguration().orientation;
                Logger.debug("28140", "configure: " + orientation + "metrics.widthPixels : " + metrics.widthPixels + " metrics.heightPixels: " + metrics.heightPixels);
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {// 垂直
                    // Integer math truncates; a 1200x1920 portrait screen gives a 1000x960 window,
                    // and the same screen in landscape (1920x1200) gives 960x1000.
                    params.width = metrics.widthPixels * 5 / 6;
                    params.height = metrics.heightPixels / 2;
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {// 水平
                    params.width = metrics.widthPixels / 2;
                    params.height = metrics.heightPixels * 5 / 6;
                } else {
                    // Reached for ORIENTATION_UNDEFINED and any other value: both sides become
                    // four fifths of the screen.
                    params.width = metrics.widthPixels * 4 / 5;
                    params.height = metrics.heightPixels * 4 / 5;
                }
                // The edited attributes only take effect once they are written back to the window.
                getDialog().getWindow().setAttributes(params);
            }
        }
    }
}
