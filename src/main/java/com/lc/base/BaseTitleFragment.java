/*
 * Fragment base for screens with their own toolbar. Before view binding it finds the header
 * toolbar, makes it tall enough to reach under the status bar and pads its content below it. The
 * back button only reports the click to analytics and does not navigate.
 */
package com.lc.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lc.lib.ui.lc.LCToolBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.loading.ViewUtils;

import java.util.HashMap;

import statusbar.BarMetrics;
import statusbar.StatusBarHelper;

public abstract class BaseTitleFragment extends BaseFragment {
    public LCToolBar toolBar;

    /**
     * Final, so subclasses cannot add their own step before view binding.
     */
    @Override
    public final void beforeViewBind(View contentView) {

        toolBar = contentView.findViewById(R.id.header_);
        if (toolBar != null) {
            toolBar.setOnBackClick(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public final void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // toolbar height is 44dp plus the status bar, padded down below the status bar
            ViewGroup.LayoutParams layoutParams = toolBar.getLayoutParams();
            FragmentActivity activity = getActivity();
            // BarMetrics is given null when the host is not a BaseActivity.
            BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
            HashMap instances = StatusBarHelper.instances;
            BarMetrics barMetrics = new BarMetrics(baseActivity);
            // For example, if 44 dp is 132 px and the status bar is 72 px, the toolbar becomes 204
            // px tall with 72 px of top padding.
            layoutParams.height = ViewUtils.dpToPx(44.0F) + barMetrics.statusBarHeight;
            toolBar.setLayoutParams(layoutParams);
            FragmentActivity activity2 = getActivity();
            BaseActivity baseActivity2 = activity2 instanceof BaseActivity ? (BaseActivity) activity2 : null;
            BarMetrics barMetrics2 = new BarMetrics(baseActivity2);
            toolBar.setPadding(0, barMetrics2.statusBarHeight, 0, 0);
        }
    }
}
