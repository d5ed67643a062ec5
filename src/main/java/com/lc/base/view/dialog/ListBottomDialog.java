/*
 * A list dialog pinned to the bottom of the screen, using the popup_common_list layout. onCreate
 * applies the lf_dialog_theme style. onActivityCreated anchors the window to the bottom at full
 * screen width with the PopupBottomAnim animation. onStart then sets how strongly the screen
 * behind is dimmed, based on whether the top activity is in night mode. The cancel button calls
 * dismiss.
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

import app.ActivityStack;

public class ListBottomDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Kept as a field so the layout's top area can still be reached after bindView returns.
     */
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
        TextView contentView = parent.findViewById(R.id.content);

        parent.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // 总是抛出 NullPointerException
                throw null;
            }
        });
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
        // Attributes are changed only when the dialog has a window; otherwise the defaults stay.
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.windowAnimations = R.style.PopupBottomAnim;
            lp.gravity = Gravity.BOTTOM;
            lp.width = CommonUtils.getScreenWidth(getActivity());
        }


    }

    @Override
    public final void onStart() {
        super.onStart();
        // The dialog and its window are both checked because getDialog() can return null when no
        // dialog was created for this fragment.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                boolean night = CommonUtils.isNightMode(ActivityStack.getTopActivity());
                // Night mode is judged from the activity at the top of ActivityStack, which need
                // not be this dialog's host: 0.6 dims the background more at night, 0.3 otherwise.
                windowParams.dimAmount = night ? 0.6f : 0.3f;
                // setAttributes is needed for the new dim amount to take effect.
                window.setAttributes(windowParams);
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL,R.style.lf_dialog_theme);
        super.onCreate(savedInstanceState);
    }
}
