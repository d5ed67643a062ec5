/*
 * Shows a DialogFragment alert with an optional title, a message, a "never remind" checkbox, and
 * either two buttons or one, configured through the nested Builder. Builder collects strings,
 * resolving resource ids through its Context, and listeners; create() copies them into a new
 * dialog's private fields. onCreateView reads those fields once to fill the views and show or hide
 * them, so everything must be set before the dialog is shown. A button click passes the checkbox
 * state to the matching ButtonClickListener and then dismisses the dialog. onDismiss unhooks the
 * click handlers and drops the listeners.
 */
package com.common.view.common_view

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.util.ViewUtil
import com.tellaza.base.R
import com.lc.base.BaseDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.show

/**
 * 自定义的对话框
 */
class LCAlertDialog : BaseDialogFragment(), View.OnClickListener {

    // UI - 标题
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var messageView2: TextView? = null
    private var neverRemindCheckBox: CheckBox? = null
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null
    private var twoButtonLayout: LinearLayout? = null
    private var singleButton: TextView? = null

    // UI
    private var title: String? = null
    private var message: String? = null
    private val titleColor: Int = Color.WHITE
    private var leftButtonText: String? = null
    private var rightButtonText: String? = null

    private var showNeverRemind: Boolean = false
    private var neverRemindText: String? = null

    // 信号
    private var leftListener: ButtonClickListener? = null
    private var rightListener: ButtonClickListener? = null

    /**
     * Receives the dialog and whether the never-remind checkbox was ticked at the moment of the
     * click; this is false when the checkbox view was not found in the layout.
     */
    interface ButtonClickListener {
        fun onButtonClick(dialog: LCAlertDialog, checked: Boolean)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.mobile_common_lc_alert_dialog_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.mobile_common_lc_alert_dialog_layout, null)
        rootView.minimumWidth = ViewUtil.getFourFifthsScreenWidth(activity)
        titleView = rootView.findViewById(R.id.tv_title)
        messageView = rootView.findViewById(R.id.tv_message)
        messageView2 = rootView.findViewById(R.id.tv_message2)
        // Assigning flags replaces every paint flag with the underline flag alone, so
        // anti-aliasing has to be switched back on afterwards; swapping these two lines would lose
        // it.
        messageView2?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        messageView2?.paint?.isAntiAlias = true
        activity?.resources?.getColor(R.color.c41)?.let { messageView2?.setTextColor(it) }
        leftButton = rootView.findViewById(R.id.tv_left_btn)
        rightButton = rootView.findViewById(R.id.tv_right_btn)
        singleButton = rootView.findViewById(R.id.tv_single_btn)
        neverRemindCheckBox = rootView.findViewById(R.id.rb_never_remind)
        messageView2?.setOnClickListener(this)
        neverRemindCheckBox?.setOnClickListener(this)
        leftButton?.setOnClickListener(this)
        rightButton?.setOnClickListener(this)
        singleButton?.setOnClickListener(this)
        twoButtonLayout = rootView.findViewById(R.id.two_button_layout)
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

        // There are two buttons only when both texts are non-empty. Otherwise the single button
        // takes the left text, or the right text if the left one is empty. Example: with only
        // rightButtonText = "OK" there is one button reading OK, and its click goes to
        // rightListener. With both texts empty it keeps the layout's own text.
        if (!TextUtils.isEmpty(leftButtonText) && !TextUtils.isEmpty(rightButtonText)) {
            twoButtonLayout?.show()
            singleButton?.hide()
            leftButton?.text = leftButtonText
            rightButton?.text = rightButtonText
        } else {
            twoButtonLayout?.hide()
            singleButton?.show()
            singleButton?.setOnClickListener(this)
            if (!TextUtils.isEmpty(leftButtonText)) {
                singleButton?.text = leftButtonText
            } else if (!TextUtils.isEmpty(rightButtonText)) {
                singleButton?.text = rightButtonText
            }
        }

        // The checkbox is only ever shown here, never hidden, so when showNeverRemind is false its
        // visibility is whatever the layout declares.
        if (showNeverRemind) {
            neverRemindCheckBox?.show()
        }

        if (!TextUtils.isEmpty(neverRemindText)) {
            neverRemindCheckBox?.text = neverRemindText
        }

        return rootView

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the click handlers and listener references so the dialog stops referring to the
        // caller's listeners once it has been dismissed.
        neverRemindCheckBox?.setOnClickListener(null)
        leftButton?.setOnClickListener(null)
        rightButton?.setOnClickListener(null)
        singleButton?.setOnClickListener(null)
        rightListener = null
        leftListener = null
    }

    override fun onResume() {
        super.onResume()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_left_btn -> {
                // The listener runs before dismissal, so it still gets a live dialog.
                // dismissAllowingStateLoss lets the dismiss go through even after the host has
                // saved its instance state.
                leftListener?.onButtonClick(this, neverRemindCheckBox?.isChecked ?: false)
                dismissAllowingStateLoss()
            }

            R.id.tv_right_btn -> {
                rightListener?.onButtonClick(this, neverRemindCheckBox?.isChecked ?: false)
                dismissAllowingStateLoss()
            }

            R.id.tv_single_btn -> {
                // Picks the listener in the same left-before-right order that onCreateView used
                // for the single button's label, so the callback matches the text the user saw.
                when {
                    !TextUtils.isEmpty(leftButtonText) -> {
                        leftListener?.onButtonClick(this, neverRemindCheckBox?.isChecked ?: false)
                    }

                    !TextUtils.isEmpty(rightButtonText) -> {
                        rightListener?.onButtonClick(this, neverRemindCheckBox?.isChecked ?: false)
                    }
                }
                dismissAllowingStateLoss()
            }
        }
        // Reports every click to the Sensors Data auto-track helper after the branch has run; the
        // @SensorsDataInstrumented annotation marks the method for that SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Title, button texts and listeners go through setters, while message, neverRemindText,
     * showNeverRemind and cancelable are set directly as properties. Nothing reaches a dialog
     * until create() is called.
     */
    class Builder(private val mContext: Context) {

        private var title: String? = null
        var message: String? = null
        private var leftButtonText: String? = null
        private var rightButtonText: String? = null
        var neverRemindText: String? = null
        var showNeverRemind: Boolean = false
        var cancelable = true

        private var leftListener: ButtonClickListener? = null
        private var rightListener: ButtonClickListener? = null


        /**
         * Resolves the string resource at call time through mContext, so the dialog only ever
         * receives the resulting String.
         */
        fun setTitle(title: Int) {
            this.title = mContext.resources.getString(title)
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        fun setMessage(message: Int) {
            this.message = mContext.resources.getString(message)
        }


        /**
         * A null listener is allowed: the button still appears and a click on it just dismisses
         * the dialog.
         */
        fun setLeftButton(text: Int, listener: LCAlertDialog.ButtonClickListener?) {
            leftButtonText = mContext.resources.getString(text)
            leftListener = listener
        }
        fun setRightButton(text: Int, listener: LCAlertDialog.ButtonClickListener?) {
            rightButtonText = mContext.resources.getString(text)
            rightListener = listener
        }


        /**
         * Empty texts are not copied. A listener is copied only together with its button text, so
         * a listener whose text is empty is dropped. cancelable is true unless the caller set it
         * false.
         */
        fun create(): LCAlertDialog {
            val dialog = LCAlertDialog()
            if (!TextUtils.isEmpty(title)) {
                dialog.title = title
            }
            if (!TextUtils.isEmpty(message)) {
                dialog.message = message
            }
            val message2 = null
            if (!TextUtils.isEmpty(message2)) {
            }
            if (!TextUtils.isEmpty(leftButtonText)) {
                dialog.leftButtonText = leftButtonText
                dialog.leftListener = leftListener
            }

            if (!TextUtils.isEmpty(rightButtonText)) {
                dialog.rightButtonText = rightButtonText
                dialog.rightListener = rightListener
            }

            if (!TextUtils.isEmpty(neverRemindText)) {
                dialog.neverRemindText = neverRemindText
            }
            // Copied unconditionally, unlike the texts. cancelable goes to
            // DialogFragment.isCancelable, which decides whether the back key or an outside touch
            // can close the dialog.
            dialog.showNeverRemind = showNeverRemind
            dialog.isCancelable = cancelable
            return dialog
        }

    }


}
