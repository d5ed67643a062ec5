/*
 * Centered dialog with a title, scrollable content, an image area, text inputs, a checkbox and
 * stacked, horizontal or container-hosted buttons. bindView finds the views and keeps the
 * FrameLayout containers in public fields that callers can read. onActivityCreated centers the
 * window at screen width with the center popup animation, and onStart sets a dim that depends on
 * night mode. show adds the fragment with commitAllowingStateLoss instead of DialogFragment's own
 * commit.
 */
package com.lc.base.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.cloud.pwd.CommonUtils
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import com.lc.lib.ui.widget.ClearEditText
import com.common.view.common_view.base.ClearPasswordEditText
import app.ActivityStack

/**
 * 弹窗
 */
class MiddleCommonDialog : BaseDialogFragment() {
    private var checkIcon: ImageView? = null
    /**
     * Each container below is null until bindView runs and is replaced whenever the view is bound
     * again.
     */
    var imagesContainer: FrameLayout? = null
    var editContainer: FrameLayout? = null
    var checkboxContainer: FrameLayout? = null
    var singleButtonContainer: FrameLayout? = null
    var button1Container: FrameLayout? = null
    var button2Container: FrameLayout? = null

    final override fun bindView(view: View) {
        checkIcon = view.findViewById(R.id.iv_check)
        val clDialog = view.findViewById<ConstraintLayout>(R.id.cl_dialog)
        val ivDismiss = view.findViewById<ImageView>(R.id.iv_dismiss)
        imagesContainer = view.findViewById(R.id.fl_images)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        //标题
        val scrollView = view.findViewById<ScrollView>(R.id.sv_content)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        //内容
        editContainer = view.findViewById(R.id.fl_edit)
        val cetEdit = view.findViewById<ClearEditText>(R.id.cet_edit)
        val cpetEdit = view.findViewById<ClearPasswordEditText>(R.id.cpet_edit)
        //文本框
        checkboxContainer = view.findViewById(R.id.fl_checkbox)
        val tvCheck = view.findViewById<TextView>(R.id.tv_check)
        //复选框
        val llVerticalBtns = view.findViewById<LinearLayout>(R.id.ll_vertical_btns)
        val clHorizontalBtns = view.findViewById<ConstraintLayout>(R.id.cl_horizontal_btns)
        //按钮容器
        singleButtonContainer = view.findViewById(R.id.fl_single_btn)
        button1Container = view.findViewById(R.id.fl_btn1)
        button2Container = view.findViewById(R.id.fl_btn2)

        checkIcon?.setOnClickListener {
        }
    }
    
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        if (window != null) {
            val attributes = window.attributes
            attributes.windowAnimations = R.style.PopupCenterDialogAnim
            attributes.gravity = Gravity.CENTER
            // Width is the screen width from CommonUtils, so with center gravity the dialog spans
            // the screen horizontally in the middle.
            attributes.width = CommonUtils.getScreenWidth(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)
    }

    final override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog?.window
            if (window != null) {
                val attributes = window.attributes
                // The dim is 0.6 when the top activity is in night mode and 0.3 otherwise; setting
                // the attributes back applies it to the dialog that is already shown.
                attributes.dimAmount = if (CommonUtils.isNightMode(ActivityStack.getTopActivity())) {
                    0.6f
                } else {
                    0.3f
                }
                window.attributes = attributes
            }
        }
    }

    final override fun getRootLayoutId(): Int {
        return R.layout.middle_common_dialog_layout
    }

    /**
     * Adds the fragment in its own transaction committed with commitAllowingStateLoss, so showing
     * after the host has saved its state does not throw; the change can be lost if the host is
     * recreated.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        val beginTransaction = manager.beginTransaction()
        beginTransaction.add(this, tag)
        beginTransaction.commitAllowingStateLoss()
    }

    final override fun afterViewBind(rootView: View, savedInstanceState: Bundle?) { }
}
