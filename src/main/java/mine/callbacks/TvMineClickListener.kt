/*
 * Click handler for the TV "mine" screen. Type 0 builds a TV alert dialog for logging out: confirm
 * runs TvLogoutDialogCallback and cancel has no callback. Any other type opens the register
 * protocol page, whose address depends on the build channel. Both branches end by reporting the
 * click to the auto-track helper.
 */
package mine.callbacks

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import app.util.ChannelUtils
import com.common.view.common_view.LCTvAlertDialog
import com.common.view.common_view.helper.CommonWebUrlInfo
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.fragment.TvMineFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 简述：点击事件
 */
internal class TvMineClickListener(private val fragment: TvMineFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // 注销
                val context = fragment.requireActivity()
                val title = context.resources.getString(R.string.tv_me_account_log_out)
                val tip = context.resources.getString(R.string.ib_device_settings_exit_tips)
                val leftText = context.resources.getString(R.string.common_confirm)
                // Confirm is the left button. Its callback is what actually exits to login.
                val leftCallback = TvLogoutDialogCallback(fragment)
                val rightText = context.resources.getString(R.string.common_cancel)
                // The cancel button gets no callback.
                val rightCallback: LCTvAlertDialog.TvButtonAction? = null
                val dialog = LCTvAlertDialog().apply {
                    var titleRStr = title
                    // Each text is applied only when it is not empty, so an empty resource string
                    // leaves that dialog field unset. A button's action is set only together with
                    // its text, so an empty confirm label would also drop the logout callback.
                    if (!TextUtils.isEmpty(titleRStr)) {
                        this.title = titleRStr
                    }
                    var messageStr = tip
                    if (!TextUtils.isEmpty(messageStr)) {
                        this.message = messageStr
                    }
                    TextUtils.isEmpty(null)
                    var leftStr = leftText
                    val leftCallbackTemp = leftCallback
                    if (!TextUtils.isEmpty(leftStr)) {
                        leftButtonText = leftStr
                        leftAction = leftCallbackTemp
                    }
                    // leftStr is reused to hold the cancel text for the right button.
                    leftStr = rightText
                    var rightCallbackTemp: LCTvAlertDialog.TvButtonAction? = rightCallback
                    if (!TextUtils.isEmpty(leftStr)) {
                        rightButtonText = leftStr
                        rightAction = rightCallbackTemp
                    }
                    // Makes the confirm button focusable for TV remote navigation.
                    leftButtonFocusable = true
                }
                dialog.isCancelable = true
                val manager: FragmentManager? = fragment.activity?.supportFragmentManager
                // The dialog is committed through the hosting activity's fragment manager, tagged
                // with the dialog's class name.
                dialog.commitTransaction(
                    manager!!.beginTransaction(),
                    LCTvAlertDialog::class.java.name
                )
            }
            else -> { // 注册协议
                // Google channel builds get the Imou protocol address. All other builds get the
                // LorreNo one.
                val uri = if (ChannelUtils.isGoogleChannel(fragment.context)) CommonWebUrlInfo.DEFAULT_IMOU_REGISTER_PROTOCOL
                else CommonWebUrlInfo.DEFAULT_LORRENO_REGISTER_PROTOCOL
                // openWebPage on the fragment receives the channel-chosen protocol address.
                fragment.openWebPage(uri)
            }
        }
        // Runs after either branch, so logout clicks and protocol clicks are both tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
