/*
 * Bottom dialog with a title, scrollable content, an image area, a checkbox row and either stacked
 * or horizontal buttons. onCreate applies the dialog theme, and onActivityCreated sets the bottom
 * popup animation, bottom gravity and screen width on the window. onStart sets a dim that depends
 * on night mode. beforeViewBind finds the child views and keeps the image FrameLayout in a field,
 * and turning the device to landscape dismisses the dialog.
 */
package com.lc.base.view.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cloud.pwd.CommonUtils
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import app.ActivityStack

/**
 * 底部样式 dialog
 */
class BottomCommonDialog : BaseDialogFragment() {
    /**
     * Image area container, null until beforeViewBind finds it in the root view.
     */
    private var imagesContainer: FrameLayout? = null

    final override fun getRootLayoutId(): Int {
        return R.layout.bottom_common_dialog_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, while setStyle can still affect the dialog that
        // is about to be created.
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both dialog and window may be null, for example when the fragment is not shown as a
        // dialog; the window then keeps its defaults.
        val window = dialog?.window
        if (window != null) {
            val attributes = window.attributes
            attributes.windowAnimations = R.style.PopupBottomDialogAnim
            attributes.gravity = Gravity.BOTTOM
            attributes.width = CommonUtils.getScreenWidth(activity)
        }
    }

    final override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog?.window
            if (window != null) {
                val attributes = window.attributes
                // isNightMode on the top activity picks a 0.6 dim, otherwise 0.3.
                attributes.dimAmount = if (CommonUtils.isNightMode(ActivityStack.getTopActivity())) {
                    0.6f
                } else {
                    0.3f
                }
                // The dialog is already showing after super.onStart, so the edited attributes must
                // be set back for the dim to change.
                window.attributes = attributes
            }
        }
    }

    final override fun beforeViewBind(rootView: View) {
        imagesContainer = rootView.findViewById(R.id.fl_images)
        val tvTitle = rootView.findViewById<TextView>(R.id.title)
        val tvContent = rootView.findViewById<ScrollView>(R.id.content)
        val tvContent2 = rootView.findViewById<TextView>(R.id.tv_content)
        val clDialog = rootView.findViewById<ConstraintLayout>(R.id.cl_dialog)
        val tvSubContent = rootView.findViewById<TextView>(R.id.sub_content)
        val ivDismiss = rootView.findViewById<ImageView>(R.id.iv_dismiss)
        val llCheckboxLayout = rootView.findViewById<LinearLayout>(R.id.checkbox_layout)
        val ivCheckbox = rootView.findViewById<ImageView>(R.id.iv_checkbox)
        val tvCheckContent = rootView.findViewById<TextView>(R.id.tv_check_content)
        val llBtnLayout = rootView.findViewById<LinearLayout>(R.id.btn_layout)
        val llHorizontalBtnLayout = rootView.findViewById<LinearLayout>(R.id.horizontal_btn_layout)
        val llCustomBtnLayout = rootView.findViewById<LinearLayout>(R.id.custom_btn_layout)
        val tvPosBtn = rootView.findViewById<TextView>(R.id.tv_pos_btn)
        val tvNegaBtn = rootView.findViewById<TextView>(R.id.tv_nega_btn)
        val horizontalTvNegaBtn = rootView.findViewById<TextView>(R.id.horizontal_tv_nega_btn)
        val horizontalTvPosBtn = rootView.findViewById<TextView>(R.id.horizontal_tv_pos_btn)
    }

    final override fun afterViewBind(rootView: View, savedInstanceState: Bundle?) {
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any change to landscape closes the dialog; dismissAllowingStateLoss avoids the exception
        // that a plain dismiss throws once the host's state has been saved.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismissAllowingStateLoss()
        }
    }
}
