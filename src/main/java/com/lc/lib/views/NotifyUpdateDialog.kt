/*
 * Shows an update notice dialog fragment whose title and body text can be set from outside and
 * whose body may hold tappable links. The close icon and the update text both just close the
 * dialog, as do the back key and an outside tap. onResume sets the window width from screen size
 * and orientation and shifts the window up, leaving height to the layout.
 */
package com.lc.lib.views

import android.content.res.Configuration
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util.ViewUtil
import com.lc.lib.R
import com.lc.lib.base.BaseDialogFragment

/**
 * 升级弹窗
 *
 */
class NotifyUpdateDialog: BaseDialogFragment() , View.OnClickListener {
    /**
     * Read only once, in onCreateView, so set title and content before the view is created; null
     * keeps the layout's own text.
     */
    @JvmField
    var title: String? =null
    @JvmField
    var content: String? =null

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_notify_update, null)
        view.findViewById<TextView>(R.id.tv_update).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        tvTitle = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_content)
        if(title != null){
            tvTitle.text = title
        }
        if(content != null){
            tvContent.text = content
        }
        // Lets clickable spans in the body text react to taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        return view
    }

    override fun onResume() {
        super.onResume()

        if (activity == null || requireActivity().isFinishing) return

        var params: WindowManager.LayoutParams? = null
        try {
            params = dialog?.window?.attributes
        } catch (e: Exception) {
            // 取不到窗口参数时不调整
        }
        if (params != null) {
            // A negative y moves the window up; a factor of 3.0 gives -100.
            params!!.y =
                -(ViewUtil.updateDensity(activity) * 100 / 3.0f).toInt()
            val dm = context?.resources?.displayMetrics //获取屏幕分辨率宽高
            val width = dm?.widthPixels
            val height = dm?.heightPixels
            val orientation = resources?.configuration?.orientation
            // Only width is set. In landscape it uses 4/5 of the height, so a 1080 x 2340 screen
            // gives 864 wide in both orientations.
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    params!!.width = width!! * 4 / 5
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    params!!.width = height!! * 4 / 5
                }

                else -> {
                    params!!.width = width!! * 4 / 5
                }
            }


            val window = dialog?.window
            window?.run {
                setAttributes(params)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            setCanceledOnTouchOutside(true) // 点击dialog外可关闭dialog
        }
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.iv_close->{
                // Inside run the Dialog is the receiver, so this calls Dialog.dismiss directly.
                dialog?.run {
                    dismiss()
                }
            }
            R.id.tv_update->{
                dialog?.run {
                    dismiss()
                }
            }
        }
    }
}
