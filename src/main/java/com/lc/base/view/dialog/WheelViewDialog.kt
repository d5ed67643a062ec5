/*
 * Bottom dialog fragment on BaseDialogFragment that inflates wheel_view_dialog_layout. Its window
 * setup matches TimeSelectDialog: theme in onCreate, then bottom gravity and screen width in
 * onActivityCreated, then dimming in onStart.
 */
package com.lc.base.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import kotlinx.android.synthetic.main.wheel_view_dialog_layout.view.*
import app.ActivityStack
import app.cloud.pwd.CommonUtils

class WheelViewDialog : BaseDialogFragment() {

    override fun getRootLayoutId(): Int {
        return R.layout.wheel_view_dialog_layout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            // Edits the window's current LayoutParams object in place and sets the bottom
            // animation style, bottom gravity and the width from CommonUtils.getScreenWidth.
            attributes.apply {
                windowAnimations = R.style.PopupBottomDialogAnim
                gravity = Gravity.BOTTOM
                width = CommonUtils.getScreenWidth(activity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            dialog?.window?.apply {
                attributes = attributes.apply {
                    // Night mode is read from ActivityStack's top activity, not this fragment's
                    // host, so a night-mode top activity yields 0.6 dim.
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
            // Bare names only resolve the child views with these ids from the synthetic import.
            wheel_view
            tv_title
            btn_layout
            tv_pos_btn
            tv_nega_btn
            iv_dismiss
            cl_dialog
            ll_vertical_btns
        }

    }

    override fun afterViewBind(rootView: View, savedInstanceState: Bundle?) {

    }

}
