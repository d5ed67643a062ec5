/*
 * A dialog fragment that asks the user to type the characters shown in an image verification code.
 * onCreateView binds the views and keeps the confirm button dimmed and disabled until the input
 * reaches minCodeLength characters, and onViewCreated schedules the first ValidCodeRefreshTask.
 * refreshImageCode asks the account provider for a new image and locks the image container for
 * three seconds. ValidCodeCallback receives the verification result: on success it notifies
 * validListener and dismisses, and on failure it resets the form and loads a new image. The
 * dismiss and cancel paths clear the input, and dismiss also drops the references to the input and
 * progress views.
 */
package com.tellaza.login.component.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.callback.TypedCallback
import net.melsatia.ResultCallback
import app.dialogs.DialogClickListener
import app.dialogs.DialogClickListener2
import app.dialogs.ValidCodeRefreshTask
import errors.ErrorMessages
import com.lc.lib.ui.widget.ClearEditText
import com.lc.login.component.R
import com.lc.login.component.data.UniImageValidCodeInfo
import com.lc.stl.exception.BusinessException
import kotlinx.serialization.AppServices
import toast.ToastUtil

@SuppressLint("ValidFragment")
class LCImageValidCodeDialog : DialogFragment() {
    var inputEdit // 用户输入验证码
            : ClearEditText? = null
    var validCode // 验证码
            : String? = null
    var cancelView // 取消
            : TextView? = null
    var confirmView: TextView? = null
    var errorTipView: TextView? = null
    var refreshView // 刷新验证码
            : TextView? = null
    var validListener: OnValidListener? = null
    var imageView: ImageView? = null
    var waitingProgress // 确认按钮图标
            : ProgressBar? = null
    var imageCodeProgress // 刷新图形验证码图标
            : ProgressBar? = null
    var imageInfo: UniImageValidCodeInfo? = null
    /**
     * Fewest typed characters that enable confirm; for example "abc" leaves it disabled and "abcd"
     * enables it.
     */
    private val minCodeLength = 4
    fun setOnValidListener(validListener: OnValidListener?) {
        this.validListener = validListener
    }

    interface OnValidListener {
        fun onValid()
    }

    /**
     * Holds a strong reference to the dialog and checks its state before touching views, because
     * the result can arrive after the dialog is gone.
     */
    class ValidCodeCallback(private val dialog: LCImageValidCodeDialog) :
        ResultCallback {
        public override fun onError2(e: Exception) {
            // If the dialog is detached or hidden, the error is dropped without resetting anything
            // or loading a new image.
            if (dialog.activity == null || !dialog.isAdded || !dialog.isVisible) return
            if (dialog.isVisible) {
                dialog.waitingProgress!!.setVisibility(View.GONE)
                dialog.confirmView!!.setEnabled(true) //重置按钮

            }
            if (dialog.inputEdit != null) dialog.inputEdit!!.setText("") //清空输入框

            // Clears the cached image info so the rejected image's data is not reused.
            dialog.imageInfo = null
            // Only BusinessException produces a toast, and other errors reset the form silently.
            if (e is BusinessException) ToastUtil.show(
                ErrorMessages.getMessage(
                    e, dialog.activity
                )
            )
            // A new image is requested after every error that passes the guard, so the user never
            // retries against the rejected image.
            dialog.refreshImageCode()
        }

        public override fun onSuccess(`object`: Any) {
            // A result that arrives after the dialog has closed is ignored, so validListener is
            // not notified.
            if (dialog.activity == null || !dialog.isAdded || !dialog.isVisible) return
            // The listener runs before dismiss, while the dialog is still attached.
            if (dialog.validListener != null) dialog.validListener!!.onValid()
            dialog.dismiss()
        }
    }

    fun refreshImageCode() {
        // The progress and refresh views are toggled only while the dialog is visible, but the
        // request below is always sent.
        if (isVisible) {
            imageCodeProgress!!.setVisibility(View.VISIBLE)
            refreshView!!.setVisibility(View.GONE)
        }
        // The reply is routed through TypedCallback with tag 1 and this dialog.
        AppServices.requireAccountProvider().getImageValidCode(TypedCallback(1, this))
        if (isVisible) {
            val parent = imageView!!.parent as ViewGroup
            // Disabling the container blocks further taps on it (routed to DialogClickListener
            // mode 1), and ValidCodeRefreshTask mode 1 runs 3000 ms later.
            parent.isEnabled = false
            parent.postDelayed(ValidCodeRefreshTask(this, 1), 3000L)
        }
    }

    fun hideKeyboard() {
        if (activity != null && inputEdit != null) {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                inputEdit!!.windowToken, 0
            )
        }
    }

    /**
     * Nulling inputEdit and waitingProgress makes hideKeyboard and the callback's input clearing
     * skip through their null checks once the dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        if (inputEdit != null) inputEdit!!.setText("")
        waitingProgress = null
        inputEdit = null
    }

    override fun onCancel(dialog: DialogInterface) {
        if (inputEdit != null) inputEdit!!.setText("")
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before onCreateView inflates the layout, for it to
        // take effect.
        setStyle(
            STYLE_NORMAL,
            R.style.user_module_checks_dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(
            R.layout.user_module_dialog_image_valid_code,
            container, false
        )
        imageView = root.findViewById<View>(R.id.iv_valid_image) as ImageView?
        waitingProgress = root.findViewById<View>(R.id.waiting_progressbar) as ProgressBar?
        imageCodeProgress = root.findViewById<View>(R.id.image_code_progressbar) as ProgressBar?
        cancelView = root.findViewById<View>(R.id.tv_cancel) as TextView?
        confirmView = root.findViewById<View>(R.id.tv_confirm) as TextView?
        errorTipView = root.findViewById<View>(R.id.tv_error_tip) as TextView?
        inputEdit = root.findViewById<View>(R.id.et_user_input) as ClearEditText?
        refreshView = root.findViewById<View>(R.id.tv_refresh_image) as TextView?
        val tv: TextView? = root.findViewById<View>(R.id.title) as TextView?
        tv!!.paint.flags = tv.paint.flags or Paint.FAKE_BOLD_TEXT_FLAG
        // A zero-duration alpha animation with fillAfter leaves confirm at half opacity, and it
        // starts disabled until enough characters are typed.
        arrayOf<View?>(confirmView)[0]?.run {
            val alphaAnim: Animation = AlphaAnimation(1f, 0.5f)
            alphaAnim.duration = 0L
            alphaAnim.interpolator = AccelerateDecelerateInterpolator()
            alphaAnim.isFillEnabled = true
            alphaAnim.fillAfter = true
            this.startAnimation(alphaAnim)
            this.isEnabled = false
        }
        inputEdit?.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            public override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
            }

            // Runs on every edit, so deleting back below four characters dims and disables confirm
            // again, and clearAnimation restores full opacity when it is re-enabled.
            override fun afterTextChanged(s: Editable) {
                val enable =
                    if (s.length >= minCodeLength) true else false
                arrayOf<View?>(confirmView)[0]?.run {
                    if (enable) {
                        this.setEnabled(enable)
                        this.clearAnimation()
                    } else {
                        val alphaAnim: Animation = AlphaAnimation(1f, 0.5f)
                        alphaAnim.duration = 0L
                        alphaAnim.interpolator = AccelerateDecelerateInterpolator()
                        alphaAnim.isFillEnabled = true
                        alphaAnim.fillAfter = true
                        this.startAnimation(alphaAnim)
                        this.isEnabled = enable
                    }
                }
            }
        })
        inputEdit?.setCopyAble(false)
        // Taps are routed by mode: cancel goes to DialogClickListener 0, confirm to
        // DialogClickListener2 0, and the image container to DialogClickListener 1.
        cancelView?.setOnClickListener(DialogClickListener(this, 0))
        confirmView?.setOnClickListener(DialogClickListener2(0, this))
        val pv: View = imageView!!.parent as ViewGroup
        pv.setOnClickListener(DialogClickListener(this, 1))
        return root
    }

    /**
     * Resets the error tip, the keyboard and validCode so that the next showing starts empty.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (errorTipView != null) {
            errorTipView!!.setVisibility(View.GONE)
            errorTipView!!.text = ""
        }
        hideKeyboard()
        validCode = ""
        super.onDismiss(dialog)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first image load is deferred 200 ms after the view exists, through
        // ValidCodeRefreshTask mode 0.
        imageView!!.postDelayed(ValidCodeRefreshTask(this, 0), 200L)
    }
}
