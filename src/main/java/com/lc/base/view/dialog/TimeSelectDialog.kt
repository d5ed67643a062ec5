/*
 * Bottom-anchored dialog fragment on BaseDialogFragment that inflates time_select_dialog_layout.
 * Android runs onCreate, then onActivityCreated, then onStart: the first sets the theme, the
 * second pins the window to the bottom at screen width, and the third sets the background dim.
 */
package com.lc.base.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import kotlinx.android.synthetic.main.time_select_dialog_layout.view.*
import app.ActivityStack
import app.cloud.pwd.CommonUtils

class TimeSelectDialog : BaseDialogFragment() {

    /**
     * Always HOUR_MIN_SEC; lazy only delays creating the value until its first read.
     */
    private val timeMode by lazy { TimeMode.HOUR_MIN_SEC }

    enum class TimeMode {
        HOUR_MIN_SEC, HOUR_MIN, MIN_SEC
    }

    override fun getRootLayoutId(): Int {
        return R.layout.time_select_dialog_layout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            attributes.apply {
                windowAnimations = R.style.PopupBottomDialogAnim
                gravity = Gravity.BOTTOM
                width = CommonUtils.getScreenWidth(activity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before DialogFragment builds its dialog after onCreate, so it
        // comes before super.onCreate.
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog?.window?.apply {
                // Reassigning attributes makes the window apply the new dim; 0 means no dimming
                // and 1 means opaque, so night mode gives 0.6 and day mode 0.3, checked again on
                // each start.
                attributes = attributes.apply {
                    dimAmount = if (CommonUtils.isNightMode(ActivityStack.getTopActivity())) {
                        //黑夜模式
                        0.6f
                    } else {
                        0.3f
                    }
                }
            }
        }
    }

    override fun beforeViewBind(view: View) {
        view.run {
            // Each bare name looks up the child view with that id inside view, through the
            // synthetic import.
            tv_title
            tv_content
            tv_hour
            tv_min
            tv_sec
            begin_hour_wheel
            begin_min_wheel
            begin_sec_wheel
            tv_hour_min_point
            tv_min_sec_point
            btn_layout
            tv_pos_btn
            tv_nega_btn
            iv_dismiss
            cl_dialog
            ll_vertical_btns
            ll_hour
            ll_min
            ll_sec
        }

    }

    override fun afterViewBind(rootView: View, savedInstanceState: Bundle?) {

    }

}
