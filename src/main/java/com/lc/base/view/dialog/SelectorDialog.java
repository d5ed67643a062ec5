/*
 * A bottom-anchored list dialog on the popup_common_list layout. onCreate applies the
 * lf_dialog_theme style before the base creation, and bindView keeps the layout's top area in
 * topView. onActivityCreated pins the window to the bottom at full screen width with the
 * PopupBottomAnim animation. The background dim is left at the theme's value.
 */
package com.lc.base.view.dialog;

import app.cloud.pwd.CommonUtils;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lc.base.BaseDialogFragment;
import com.lc.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SelectorDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    public View topView;

    @Override
    public final int getRootLayoutId() {
        return R.layout.popup_common_list;
    }

    @Override
    public final void bindView(View parent) {
        ListView listView = parent.findViewById(R.id.popup_list_view);
        topView = parent.findViewById(R.id.top);

        TextView titleView = parent.findViewById(R.id.title);
    }

    @Override
    public final void afterViewBind(View parent, Bundle savedInstanceState) {
        // 总是抛出 NullPointerException
        throw null;
    }

    @Override
    @SensorsDataInstrumented
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 总是抛出 NullPointerException
        throw null;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        // lp stays null when there is no window, so the next check covers both a missing window
        // and missing attributes.
        WindowManager.LayoutParams lp = null;
        if (null != dialogWindow) {
            lp = dialogWindow.getAttributes();
        }
        if (null != lp) {
            lp.windowAnimations = R.style.PopupBottomAnim;
            lp.gravity = Gravity.BOTTOM;
            // Full screen width of the host activity, so with bottom gravity the dialog spans the
            // whole bottom edge.
            lp.width = CommonUtils.getScreenWidth(getActivity());
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme);
        super.onCreate(savedInstanceState);
    }

}
