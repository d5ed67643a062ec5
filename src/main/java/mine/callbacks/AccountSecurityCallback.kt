/*
 * Hides the account-security fragment's loading dialog on both callbacks. start() then opens the
 * verification screen set up for setting a user password. stop() shows a toast instead.
 */
package mine.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.task5.Startable
import com.alibaba.android.arouter.launcher.ARouter
import com.dh.user.data.UniAccountUniversalInfo
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.fragment.AccountSecurityFragment
import toast.ToastUtil

/**
 * 简述：密码验证回调
 */
internal class AccountSecurityCallback(
    private val fragment: AccountSecurityFragment,
    private val userInfo: UniAccountUniversalInfo
) : Startable {

    override fun start() {
        fragment.dismissLoadingDialog()

        val argument = Bundle()
        argument.putString("PAGE_FROM", "SetUserPassword")
        // These assignments change the caller's userInfo object itself. The verification screen
        // then receives usage SetUserPassword and an empty area code, and the caller's copy keeps
        // those values too.
        userInfo.usage = UniAccountUniversalInfo.Usage.SetUserPassword
        userInfo.areaCode = ""
        argument.putSerializable("USER_VERIFICATION_PARAMETER", userInfo)
        argument.putSerializable("content_res", R.id.rightcontent)
        // ARouter resolves the route path and returns the target object, which is cast to
        // Fragment. The transaction puts it in the rightcontent container and adds it to the back
        // stack, so Back returns to the security screen.
        val verificationFragment = ARouter.getInstance().build("/login/fragment/VerificationFragment")
            .with(argument)
            .navigation(fragment.activity) as Fragment?
        fragment.activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.rightcontent, verificationFragment!!)?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    override fun stop() {
        fragment.dismissLoadingDialog()
        ToastUtil.show(fragment.getString(R.string.device_manager_get_valid_code_failed))
    }
}
