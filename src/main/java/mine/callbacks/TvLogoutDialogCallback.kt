package mine.callbacks

import com.common.view.common_view.LCTvAlertDialog
import com.tellaza.pad.mine.fragment.TvMineFragment
import kotlinx.serialization.AppServices

/**
 * 简述：账号注销回调
 */
internal class TvLogoutDialogCallback(private val fragment: TvMineFragment) : LCTvAlertDialog.TvButtonAction {
    /**
     * Called when the TV logout dialog's confirm button is pressed. It sends the fragment's
     * context to exitToLogin.
     */
    override fun onAction() {
        AppServices.requireMineProvider().exitToLogin(fragment.requireContext())
    }
}
