/*
 * Runs when logout is confirmed. It looks up the download DB provider by its route path and calls
 * prepare() on it, and only then exits to the login screen.
 */
package mine.callbacks

import android.support.v4.media.OneLineHelpers
import app.route.RouteProvider
import com.common.view.common_view.LCAlertDialog
import com.tellaza.pad.mine.fragment.SettingFragment
import kotlinx.serialization.AppServices

internal class SettingLogoutDbListener(private val fragment: SettingFragment) : LCAlertDialog.ButtonClickListener {

    override fun onButtonClick(dialog: LCAlertDialog, check: Boolean) {

        (OneLineHelpers.navigation("/DownloadModule/provider/DownloadDbProvider") as RouteProvider).prepare()
        // requireContext throws if the fragment is no longer attached when the button is clicked.
        AppServices.requireMineProvider().exitToLogin(fragment.requireContext())
    }
}
