/*
 * Runs when the clear-cache dialog is confirmed. It clears the fragment's cache, then deletes the
 * media cache directory and the download temp directory recursively.
 */
package mine.callbacks

import com.common.view.common_view.LCAlertDialog
import com.tellaza.pad.mine.fragment.SettingFragment
import java.io.File
import kotlinx.serialization.AppHelpers

/**
 * 简述：清除缓存
 */
internal class ClearCacheConfirmListener(private val fragment: SettingFragment) : LCAlertDialog.ButtonClickListener {

    override fun onButtonClick(dialog: LCAlertDialog, check: Boolean) {
        // The steps run in order. An exception in any step skips the steps after it and is caught
        // here, so the callback returns normally.
        try {
            fragment.clearCache()
            val mediaCacheDirPath: String = AppHelpers.getMediaCacheDir()
            SettingFragment.deleteRecursively(File(mediaCacheDirPath))
            SettingFragment.deleteRecursively(File(AppHelpers.getDownloadTempDir()))
        } catch (e: Exception) {
        }
    }
}
