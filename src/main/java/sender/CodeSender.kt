package sender

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Helper of the code-verification screen: tells whether the app holds a permission the next step
 * needs (location for the login that follows the code).
 */
class CodeSender(private val fragment: Fragment) {

    /** False while the fragment is detached. */
    fun isPermissionGranted(permission: String): Boolean {
        val context = fragment.context ?: return false
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
