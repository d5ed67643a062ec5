/*
 * Creates a play fragment helper on demand: type 0 gives a PermissionHelper on its
 * FragmentActivity, and any other type a ProgressDialog in the custom dialog style.
 */
package play.dialog

import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionHelper
import com.tellaza.pad.base.R
import com.tellaza.pad.play.BasePlayFragment

class PlayDialogFactory(val fragment: BasePlayFragment<*, *>, val type:Int) : Function0<Any?> {

    override fun invoke() = when (type) {
        0 -> PermissionHelper(fragment.activity as FragmentActivity)
        else -> ProgressDialog(fragment.activity, R.style.mobile_common_custom_dialog)
    }

}
