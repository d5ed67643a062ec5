/*
 * Shows a guide layout as a full-screen dialog anchored to the bottom. Tapping the guide area
 * hands the click to a GuideDialogCancelListener that holds this dialog. Outside-touch cancelling
 * is switched on both after the view is bound and again once the activity is created.
 */
package com.tellaza.pad.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.AppContext;
import app.ui.handlers.GuideDialogCancelListener;
import app.loading.ViewUtils;
import app.util.Logger;

import com.tellaza.pad.base.R;
import com.lc.base.BaseDialogFragment;

public class MulGuideDialog extends BaseDialogFragment
{

    @Override
    public int getRootLayoutId()
    {
        return R.layout.mul_guide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.PopupDialogNoBg);
    }

    @Override
    public void afterViewBind(View root, @Nullable Bundle savedInstanceState)
    {
        // 全屏显示
        ConstraintLayout flGuide = root.findViewById(R.id.flGuide);
        // Focus is given to the guide container so it, and not another view, takes key and focus
        // events first.
        flGuide.requestFocus();
        flGuide.setOnClickListener(new GuideDialogCancelListener(this));

        Logger.debug("TimeChooseYearMonthDayDialog", "onViewCreated");
        // Only the outside-touch setting is guarded here; the window lookup below calls
        // getDialog() again without this check.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }

        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        float density = ViewUtils.density;
        // Multiplying by 1.0 keeps the full screen size; on a 1080 x 2340 display the window
        // becomes 1080 wide and 2340 high.
        lp.height = (int) (AppContext.getAppResources().getDisplayMetrics().heightPixels * 1.0);
        lp.width = (int) (AppContext.getAppResources().getDisplayMetrics().widthPixels * 1.0);
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Outside-touch cancelling is set again here, after the activity exists, so that the
        // setting is still in effect at that point.
        getDialog().setCanceledOnTouchOutside(true);
    }
}
