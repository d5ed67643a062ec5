/*
 * Runnable bound to an image-code dialog. runType 0 reloads the image code, and any other value
 * re-enables the image view's parent, which must be a ViewGroup.
 */
package app.dialogs

import android.view.ViewGroup
import com.tellaza.login.component.widget.LCImageValidCodeDialog

class ValidCodeRefreshTask (
    private val dialog: LCImageValidCodeDialog,
    private val runType: Int
) : Runnable {


    override fun run() {
        when(runType) {
            0 -> {
                dialog.refreshImageCode()
            }

            else -> {
                (dialog.imageView!!.parent as ViewGroup).setEnabled(true)
            }
        }
    }
}
