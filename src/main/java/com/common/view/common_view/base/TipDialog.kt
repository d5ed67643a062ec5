/*
 * Shows a modal tip dialog with an optional title, a message with clickable links, and either two
 * buttons or one. Callers set the public fields before the view is created, because onCreateView
 * reads them once to decide which views show and what they say. Button clicks go through onClick
 * to the left or right listener and then dismiss the dialog. onDismiss detaches the view click
 * listeners and drops both callbacks. Width and vertical offset are applied again on every resume
 * and configuration change.
 */
package com.common.view.common_view.base

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.content.DialogInterface

import androidx.fragment.app.DialogFragment

import app.util.ViewUtil
import com.tellaza.base.R

/**
 * 通用提示框dialog
 */
class TipDialog : DialogFragment(), View.OnClickListener {
    /**
     * Read only in onCreateView and onClick, so changing a text after the view exists does not
     * update what is shown.
     */
    @JvmField var message: String? = null
    @JvmField var title: String? = null
    @JvmField var leftButtonText: String? = null
    @JvmField var rightButtonText: String? = null
    /**
     * Called with this dialog just before it dismisses; set to null again in onDismiss.
     */
    @JvmField var leftListener: ButtonClickListener? = null
    @JvmField var rightListener: ButtonClickListener? = null

    //展示区的控件
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var neverRemindCheckBox: CheckBox? = null
    private val titleColor: Int = -1

    //操作区的控件
    private var leftButton //左侧
            : TextView? = null
    private var rightButton //右侧
            : TextView? = null
    private var twoButtonLayout: LinearLayout? = null
    private var singleButton: TextView? = null

    /**
     * 点击事件回调
     */
    interface ButtonClickListener {
        fun onButtonClick(dialog: TipDialog)
    }

    /**
     * 重设对话框显示位置
     */
    fun updateDialogLayout() {
        // Skips all work when the fragment has no activity or the activity is finishing.
        if (activity != null && !requireActivity().isFinishing) {
            var currentLayoutParams: WindowManager.LayoutParams? = null
            // If the dialog or its window is not there yet, the exception is swallowed and the
            // layout is left unchanged.
            try {
                // 获取界面布局参数
                currentLayoutParams = dialog!!.window!!.attributes
            } catch (ignored: Exception) {
            }
            // The y offset is negative: 100 times the value from ViewUtil.updateDensity, divided
            // by 3. For example, a value of 3 gives y = -100.
            if (currentLayoutParams != null) {

                //设置对话框竖直方向的偏移距离
                currentLayoutParams.y = -(ViewUtil.updateDensity(activity!!) * 100 / 3f).toInt()

                //设置对话框水平宽度
                val mDisplayMetrics = requireContext().resources.displayMetrics
                val isPortrait = context?.resources?.configuration?.orientation ==
                        Configuration.ORIENTATION_PORTRAIT

                //横屏下，使用半屏内容展示，竖屏下，使用4/5的屏幕宽度展示
                currentLayoutParams.width =
                    if (isPortrait) {
                        // For example, a 1080 px wide portrait screen gives a 864 px wide dialog.
                        mDisplayMetrics.widthPixels * 4 / 5
                    } else {
                        // For example, a 2340 px wide landscape screen gives a 1170 px wide
                        // dialog.
                        mDisplayMetrics.widthPixels / 2
                    }
                // Assigning the attributes back pushes the changed params to the window.
                dialog!!.window?.attributes = currentLayoutParams
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The width depends on orientation, so it is computed again after the configuration
        // changes.
        updateDialogLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    /**
     * 初始化展示内容
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with no parent, so the layout_ attributes on the root are ignored.
        val view: View = inflater.inflate(R.layout.mobile_common_tip_dialog_layout, null)
        view.background = resources.getDrawable(R.drawable.mobile_common_radius_4dp_c43_c53_bg)
        titleView = view.findViewById(R.id.tv_title)
        messageView = view.findViewById(R.id.tv_message)
        leftButton = view.findViewById(R.id.tv_left_btn)
        rightButton = view.findViewById(R.id.tv_right_btn)
        singleButton = view.findViewById(R.id.tv_single_btn)
        val bottomLayout: LinearLayout? = view.findViewById(R.id.bottom_layout)
        neverRemindCheckBox = view.findViewById(R.id.rb_never_remind)
        // onClick has no case for the checkbox id, so a click on it only reaches onClick and does
        // nothing there.
        neverRemindCheckBox?.setOnClickListener(this)
        leftButton?.setOnClickListener(this)
        rightButton?.setOnClickListener(this)
        singleButton?.setOnClickListener(this)
        twoButtonLayout = view.findViewById(R.id.two_button_layout)

        //刷新title、超链接、提示文字、两个操作区
        titleView?.run {
            // An empty or null title hides the title view completely instead of leaving a blank
            // row.
            if (!TextUtils.isEmpty(title)) {
                visibility = View.VISIBLE
                text = title
            } else {
                visibility = View.GONE
            }
            if (titleColor != -1) {
                setTextColor(titleColor)
            }
        }

        if (!TextUtils.isEmpty(message)) {
            messageView?.run {
                visibility = View.VISIBLE
                text = message
                movementMethod = LinkMovementMethod.getInstance() //可点击文本内的链接
                highlightColor = Color.TRANSPARENT
            }
        } else {
            messageView?.visibility = View.GONE
        }

        // When both texts are set, the two-button row shows. Otherwise the single button shows,
        // with the left text if present, else the right text. If neither is set, it keeps the text
        // from the layout.
        if (!TextUtils.isEmpty(leftButtonText)
            && !TextUtils.isEmpty(rightButtonText)
        ) {
            twoButtonLayout?.visibility = View.VISIBLE
            singleButton?.visibility = View.GONE
            leftButton?.text = leftButtonText
            rightButton?.text = rightButtonText
        } else {
            twoButtonLayout?.visibility = View.GONE
            singleButton?.run {
                visibility = View.VISIBLE
                setOnClickListener(this@TipDialog)
                if (!TextUtils.isEmpty(leftButtonText)) {
                    text = leftButtonText
                } else if (!TextUtils.isEmpty(rightButtonText)) {
                    text = rightButtonText
                }
            }
        }

        //支持增加不再提示这样的内容
        neverRemindCheckBox?.run {
            // The checkbox is hidden whatever the fields hold.
            visibility = View.GONE
            if (!TextUtils.isEmpty(null)) {
                text = null
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // By resume the dialog's window exists, so the size and offset can be applied here.
        updateDialogLayout()
    }

    /**
     * 点击事件处理
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The listener runs before the dismiss, so it can still read this dialog's fields.
            R.id.tv_left_btn -> {
                //普通对话框的左侧按钮
                leftListener?.let {
                    //回调前要求复选框已初始化
                    neverRemindCheckBox!!.isChecked
                    it.onButtonClick(this)
                }
                // dismissAllowingStateLoss dismisses without throwing even after the host's state
                // has been saved.
                dismissAllowingStateLoss()
            }

            R.id.tv_right_btn -> {
                //普通对话框的右侧按钮
                rightListener?.let {
                    neverRemindCheckBox!!.isChecked
                    it.onButtonClick(this)
                }
                dismissAllowingStateLoss()
            }

            R.id.tv_single_btn -> {
                //提示框的单个按钮
                if (!TextUtils.isEmpty(leftButtonText)) {
                    leftListener?.let {
                        neverRemindCheckBox!!.isChecked
                        it.onButtonClick(this)
                    }
                } else if (!TextUtils.isEmpty(rightButtonText)) {
                    rightListener?.let {
                        neverRemindCheckBox!!.isChecked
                        it.onButtonClick(this)
                    }
                }
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 隐藏时移除监听事件
     */
    override fun onDismiss(dialog: DialogInterface) {
        // After this, the same instance has no button callbacks until leftListener and
        // rightListener are set again. The title, message and button texts are kept.
        super.onDismiss(dialog)
        neverRemindCheckBox?.setOnClickListener(null)
        leftButton?.setOnClickListener(null)
        rightButton?.setOnClickListener(null)
        singleButton?.setOnClickListener(null)
        rightListener = null
        leftListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only touches outside are blocked from closing the dialog. This call does not change the
        // back key.
        dialog!!.setCanceledOnTouchOutside(false)
    }
}
