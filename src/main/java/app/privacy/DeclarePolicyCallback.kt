/*
 * Handles the result of the user agreement status query for MainActivity. When the status is
 * "unread", it either jumps to login, if the cached IS_FROM_USER_AGREEMENT_STATUS_GET flag is set,
 * or shows a non-cancelable policy update dialog when the response asks to pop one. After any
 * successful response the flag is cleared in the "dh_data" MMKV store, so it influences only the
 * next result. Errors are ignored.
 */
package app.privacy

import net.melsatia.ResultCallback
import com.common.view.view.common_view.base.DeclarePolicyDialog
import com.dh.user.protocol.UserAgreementStatusGet
import com.tellaza.pad.R
import com.tellaza.tv.main.MainActivity
import app.core.MmkvCache
import app.util.ChannelUtils

class DeclarePolicyCallback(@JvmField val activity: MainActivity) : ResultCallback {

    override fun onSuccess(response: Any) {

        // Unchecked cast: any other response type throws ClassCastException before the flag below
        // is cleared.
        val responseData = response as UserAgreementStatusGet.ResponseData.TypeRespList
        val userStatus = responseData.userStatus
        val pop = responseData.pop

        if (userStatus == "unread") {
            val isFromUserAgreementStatusGet =
                MmkvCache.getInstance("dh_data").getBoolean("IS_FROM_USER_AGREEMENT_STATUS_GET", false)
            if (isFromUserAgreementStatusGet) {
                MainActivity.jumpTo(activity, "login")
            } else {
                // 首先未同意

                // 然后是最新的隐私协议
                if (pop) {
                    // IS_NEED_DECLARE_TIP is cleared before the dialog is shown.
                    MmkvCache.getInstance("dh_data").putBoolean("IS_NEED_DECLARE_TIP", false)
                    MainActivity.state.apply {
                        val title: String = activity.getString(R.string.common_policy_update_title)
                        val name: String
                        // The app name inserted into the subtitle format string depends on whether
                        // this is the Google channel build.
                        name = if (ChannelUtils.isGoogleChannel(activity)) {
                            activity.getString(R.string.application_name)
                        } else {
                            activity.getString(R.string.app_name_label)
                        }
                        val subTitle: String = String.format(activity.getString(R.string.common_policy_update_subtitle), name)
                        val dialog = DeclarePolicyDialog()
                        dialog.cancelOutside = false
                        dialog.title = title
                        dialog.content = subTitle
                        dialog.laterText = activity.getString(R.string.mobile_common_later)
                        // Later only closes the dialog; confirming also opens the home tab.
                        dialog.declareClickListener = PrivacyDialogListener(activity)
                        dialog.show(activity.supportFragmentManager, "declareDialog")
                    }
                }
            }
        }
        // Runs on every success, whatever the status, so the flag never carries over to a later
        // response.
        MmkvCache.getInstance("dh_data").putBoolean("IS_FROM_USER_AGREEMENT_STATUS_GET", false)
    }

    /**
     * On error nothing happens and the flag keeps its value.
     */
    override fun onError2(e: Exception) {}
}
