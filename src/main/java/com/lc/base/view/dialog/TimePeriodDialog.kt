/*
 * Bottom dialog for choosing a restricted time period, with hour and minute wheels for the begin
 * and end times plus text views for each hour and minute. onCreate applies the theme, and
 * onActivityCreated sets bottom gravity, screen width and the bottom popup animation. onStart sets
 * a dim that depends on night mode, and beforeViewBind looks up the wheels, labels and buttons in
 * the inflated layout.
 */
package com.lc.base.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cloud.pwd.CommonUtils
import com.contrarywind.view.WheelView
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import app.ActivityStack

/**
 * 选择限制时间段
 */
class TimePeriodDialog : BaseDialogFragment() {
    final override fun getRootLayoutId(): Int {
        return R.layout.time_period_dialog_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle is called ahead of super.onCreate so the style is set before the dialog exists.
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skipped when the fragment has no dialog or the dialog has no window.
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
                // The dim is 0.6 when the top activity is in night mode and 0.3 otherwise; the
                // dialog is already shown after super.onStart, so the attributes are set back to
                // apply it.
                attributes.dimAmount = if (CommonUtils.isNightMode(ActivityStack.getTopActivity())) {
                    0.6f
                } else {
                    0.3f
                }
                window.attributes = attributes
            }
        }
    }

    final override fun beforeViewBind(rootView: View) {
        val tvUntil = rootView.findViewById<TextView>(R.id.tv_until)
        val tvShowUntil = rootView.findViewById<TextView>(R.id.tv_show_until)
        // WheelView pickers, with separate wheels for the begin hour, end hour, begin minute and
        // end minute.
        val beginHourWheel = rootView.findViewById<WheelView>(R.id.begin_hour_wheel)
        val endHourWheel = rootView.findViewById<WheelView>(R.id.end_hour_wheel)
        val beginMinWheel = rootView.findViewById<WheelView>(R.id.begin_min_wheel)
        val endMinWheel = rootView.findViewById<WheelView>(R.id.end_min_wheel)
        val tvDay = rootView.findViewById<TextView>(R.id.tv_day)
        val llBtnLayout = rootView.findViewById<LinearLayout>(R.id.btn_layout)
        val negaBtn = rootView.findViewById<TextView>(R.id.tv_nega_btn)
        val posBtn = rootView.findViewById<TextView>(R.id.tv_pos_btn)
        val closeBtn = rootView.findViewById<ImageButton>(R.id.close_btn)
        val clDialog = rootView.findViewById<ConstraintLayout>(R.id.cl_dialog)
        val mvvLayout = rootView.findViewById<LinearLayout>(R.id.ll_vertical_btns)
        val tvShowBeginHour = rootView.findViewById<TextView>(R.id.tv_show_begin_hour)
        val tvShowBeginMin = rootView.findViewById<TextView>(R.id.tv_show_begin_min)
        val tvShowEndHour = rootView.findViewById<TextView>(R.id.tv_show_end_hour)
        val tvShowEndMin = rootView.findViewById<TextView>(R.id.tv_show_end_min)
    }

    final override fun afterViewBind(rootView: View, savedInstanceState: Bundle?) { }
}
