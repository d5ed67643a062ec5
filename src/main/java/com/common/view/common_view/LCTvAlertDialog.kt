/*
 * Shows a focus-driven alert anchored to the bottom of the screen at full width, with a title, a
 * message, and left and right buttons that carry TvButtonAction callbacks. Callers set the public
 * properties directly before showing it. onCreateView reads them once, attaches FocusTextStyler
 * focus listeners and puts initial focus on the left button. onClick records the clicked view in
 * focusedView and turns off runOnDismiss, so dismissCallback fires only when the dialog closes
 * without any button click. onStart gives focus back to focusedView when that view can take it.
 */
package com.common.view.common_view

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.ViewUtil
import com.tellaza.base.R
import com.lc.base.BaseDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.show
import ui.focus.FocusTextStyler

class LCTvAlertDialog : BaseDialogFragment(), View.OnClickListener {
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var messageView2: TextView? = null
    var leftButton: TextView? = null
    var rightButton: TextView? = null
    var title: String? = null
    /**
     * Typed as CharSequence, so styled text with spans can be passed in; it is set on the view
     * unchanged.
     */
    var message: CharSequence? = null
    private val titleColor: Int = Color.WHITE
    var leftButtonText: String? = null
    var rightButtonText: String? = null
    var leftAction: TvButtonAction? = null
    var rightAction: TvButtonAction? = null
    /**
     * Set by onClick to the clicked view, or by a caller beforehand; onStart requests focus on it
     * each time the dialog starts.
     */
    var focusedView: View? = null
    var dismissCallback: Runnable? = null
    /**
     * Starts true and is set false by any button click, including a left click that keeps the
     * dialog open. Nothing sets it back, so after any click a later dismissal skips
     * dismissCallback.
     */
    private var runOnDismiss: Boolean = true

    /**
     * Read only in onCreateView, where it is passed to setVisible on the left button, so it must
     * be set before the dialog's view is created.
     */
    var leftButtonFocusable = true
    // Set for the Google channel build (the forced-update dialog's caller sets it).
    var isGoogleChannel = false
    // 为 true 时点击左按钮后不关闭对话框
    private val dismissOnLeft = true

    interface TvButtonAction {
        fun onAction()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.mobile_common_lc_alert_tv_dialog_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.mobile_common_lc_alert_tv_dialog_layout, null)
        rootView.minimumWidth = ViewUtil.getFourFifthsScreenWidth(activity)
        titleView = rootView.findViewById(R.id.tv_title)
        messageView = rootView.findViewById(R.id.tv_message)
        messageView2 = rootView.findViewById(R.id.tv_message2)
        messageView2?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        messageView2?.paint?.isAntiAlias = true
        activity?.resources?.getColor(R.color.c41)?.let { messageView2?.setTextColor(it) }
        leftButton = rootView.findViewById(R.id.tv_left_btn)
        rightButton = rootView.findViewById(R.id.tv_right_btn)
        messageView2?.setOnClickListener(this)
        leftButton?.setOnClickListener(this)
        rightButton?.setOnClickListener(this)
        leftButton?.setVisible(leftButtonFocusable)
        if (!TextUtils.isEmpty(title)) {
            titleView?.show()
            titleView?.text = title
        } else {
            titleView?.hide()
        }
        if (titleColor != Color.WHITE) {
            titleView?.setTextColor(titleColor)
        }
        if (!TextUtils.isEmpty(message)) {
            messageView?.show()
            messageView?.text = message
        } else {
            messageView?.hide()
        }

        val message2 = null
        if (!TextUtils.isEmpty(message2)) {
            messageView2?.show()
            messageView2?.text = message2
        } else {
            messageView2?.hide()
        }

        // Texts are applied only when both are non-empty; if either is missing, both buttons keep
        // the texts from the layout.
        if (!TextUtils.isEmpty(leftButtonText) && !TextUtils.isEmpty(rightButtonText)) {
            leftButton?.text = leftButtonText
            rightButton?.text = rightButtonText
        }

        leftButton?.let {
            val focusContainer = resources.getDimensionPixelSize(R.dimen.mobile_common_dp_30)
            val borderWidth = resources.getDimensionPixelSize(R.dimen.dp_10)
            it.onFocusChangeListener = FocusTextStyler(it, focusContainer, borderWidth, 1.1f)
        }
        rightButton?.let {
            val focusContainer = resources.getDimensionPixelSize(R.dimen.mobile_common_dp_30)
            val borderWidth = resources.getDimensionPixelSize(R.dimen.dp_10)
            it.onFocusChangeListener = FocusTextStyler(it, focusContainer, borderWidth, 1.1f)
        }
        // Posted so the focus request runs after the view is attached, which makes the left button
        // the initial focus.
        leftButton?.post { leftButton?.requestFocus() }
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        leftButton?.setOnClickListener(null)
        rightButton?.setOnClickListener(null)
        rightAction = null
        leftAction = null
        // takeIf yields null when runOnDismiss is false, so the callback runs only for a dismissal
        // with no earlier button click, such as a cancel.
        dismissCallback?.takeIf { runOnDismiss }?.run()
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are changed in onStart because the dialog's window exists by then.
        // Writing the object back is what makes the window apply the new gravity and size.
        dialog?.window?.attributes?.let {
            it.gravity = Gravity.BOTTOM
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = it
        }
        // Focus is re-requested only when the saved view is visible, focusable and focusable in
        // touch mode. The safe calls make a null focusedView fail all three checks.
        if (focusedView?.visibility == View.VISIBLE && focusedView?.isFocusable == true && focusedView?.isFocusableInTouchMode == true) {
            focusedView?.post { focusedView?.requestFocus() }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        runOnDismiss = false
        focusedView = v
        // The right button always runs its action and then dismisses; whether the left button
        // dismisses depends only on dismissOnLeft.
        when (v.id) {
            R.id.tv_left_btn -> {
                leftAction?.onAction()
                if (!dismissOnLeft) {
                    dismissAllowingStateLoss()
                }
            }

            R.id.tv_right_btn -> {
                rightAction?.onAction()
                dismissAllowingStateLoss()
            }

            // Uses the same left-before-right order as the two-button case: leftAction if
            // leftButtonText is non-empty, otherwise rightAction, then the dialog is dismissed.
            R.id.tv_single_btn -> {
                when {
                    !TextUtils.isEmpty(leftButtonText) -> {
                        leftAction?.onAction()
                    }

                    !TextUtils.isEmpty(rightButtonText) -> {
                        rightAction?.onAction()
                    }
                }
                dismissAllowingStateLoss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
