/*
 * A dialog built around an image view and a close button. onCreate applies the lf_dialog_theme
 * style before the base creation, and onActivityCreated sets the window attributes to the screen
 * width and the full display height.
 */
package com.lc.base.view.dialog;

import app.cloud.pwd.CommonUtils;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lc.base.BaseDialogFragment;
import com.lc.base.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @Description 图片显示
 */

public class ImagePreviewDialog extends BaseDialogFragment {


    @Override
    public final int getRootLayoutId() {
        return R.layout.dialog_image_show;
    }

    @Override
    public final void bindView(View parent) {
        ImageView bigImage = (ImageView) parent.findViewById(R.id.bigimage);

        // Dismisses the dialog first, then reports the click to Sensors Data auto-tracking.
        parent.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public final void afterViewBind(View parent, Bundle savedInstanceState) {
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams attr = getDialog().getWindow().getAttributes();
        attr.width = CommonUtils.getScreenWidth(getActivity());
        //弹框高度设置
        DisplayMetrics screens = getActivity().getResources().getDisplayMetrics();
        // Height is the full display height in pixels, or 0 when no display metrics are returned.
        attr.height = null != screens ? screens.heightPixels : 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so it is in place before the dialog is created.
        setStyle(STYLE_NORMAL,R.style.lf_dialog_theme);
        super.onCreate(savedInstanceState);
    }
}
