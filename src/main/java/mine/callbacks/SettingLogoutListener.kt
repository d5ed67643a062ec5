/*
 * Runs when the logout dialog is confirmed and hands the settings fragment's context to the mine
 * provider's exitToLogin.
 */
package mine.callbacks

import com.common.view.common_view.LCAlertDialog
import com.tellaza.pad.mine.fragment.SettingFragment
import kotlinx.serialization.AppServices

/**
 * 简述：注销回调
 */
internal class SettingLogoutListener(private val fragment: SettingFragment) : LCAlertDialog.ButtonClickListener {

    override fun onButtonClick(dialog: LCAlertDialog, check: Boolean) {
        AppServices.requireMineProvider().exitToLogin(fragment.requireContext())
    }
}
