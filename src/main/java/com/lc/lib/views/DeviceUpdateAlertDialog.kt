/*
 * Shows a device update prompt as a dialog fragment with an update button and a not-now button.
 * The style is set in onCreate, and the layout and click handlers are wired in onCreateView.
 * Outside taps are disabled in onViewCreated, and onResume sizes and raises the window each time
 * the fragment resumes. Choosing not now passes null for both arguments of
 * HomeDeviceUtils.saveChannelCache and then closes the dialog.
 */
package com.lc.lib.views

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialog.BackKeyListener
import app.home.util.HomeDeviceUtils
import app.util.ViewUtil
import com.lc.lib.R
import com.lc.lib.base.BaseDialogFragment

/**
 * 设备升级弹窗
 *
 */
class DeviceUpdateAlertDialog : BaseDialogFragment(), View.OnClickListener {
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView

    private lateinit var mUpdateBtn: TextView
    private lateinit var mNotNowBtn: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's own layout size is dropped and the window size
        // comes from onResume.
        val view: View = inflater.inflate(R.layout.dialog_device_update, null)

        tvTitle = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_message)

        mUpdateBtn = view.findViewById(R.id.update_btn)
        mNotNowBtn = view.findViewById(R.id.not_now_btn)
        mUpdateBtn.setOnClickListener(this)
        mNotNowBtn.setOnClickListener(this)
        mNotNowBtn.visibility = View.VISIBLE
        dialog!!.setOnKeyListener(BackKeyListener())
        return view
    }

    override fun onResume() {
        super.onResume()

        if (activity == null || requireActivity().isFinishing) return

        var params: WindowManager.LayoutParams? = null
        try {
            // The catch covers a missing dialog or window; params then stays null and no size is
            // applied.
            params = getDialog()!!.window!!
                .attributes
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (params != null) {

            // A negative y moves the window up from its gravity position; for example, a factor of
            // 3.0 gives -(3.0 * 100 / 3.0) = -100.
            params.y =
                -(ViewUtil.updateDensity(activity) * 100 / 3.0f).toInt()
            val dm = requireContext().resources.displayMetrics //获取屏幕分辨率宽高
            val width = dm.widthPixels
            val height = dm.heightPixels
            val orientation = resources.configuration.orientation
            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // 横屏
                    params.width = width * 4 / 5
                    params.height = height * 4 / 5
                }

                Configuration.ORIENTATION_PORTRAIT -> {
                    //竖屏
                    params.width = width * 4 / 5
                    // Integer math multiplies before dividing, so a 1080 x 2340 portrait screen
                    // gives 864 x 1337.
                    params.height = height * 4 / 7
                }

                else -> {
                    params.width = width * 4 / 5
                    params.height = height * 4 / 5
                }
            }

            getDialog()!!.window!!.setAttributes(params)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog!!.setCanceledOnTouchOutside(false) // 点击dialog外不关闭dialog


    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.update_btn -> {
            }

            R.id.not_now_btn -> {
                // 清除数据
                HomeDeviceUtils.saveChannelCache(null, null)
                dismiss()
            }

            else ->{}
        }


    }
}
