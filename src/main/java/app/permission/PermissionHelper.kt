/*
 * Checks and requests Android runtime permissions through RxPermissions for an activity or a
 * fragment. requestPermissions first keeps only the permissions not yet granted. If none remain,
 * it calls onGranted at once; otherwise it asks for the rest in one combined request and reports a
 * single outcome to the PermissionCallback.
 */
package app.permission

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

class PermissionHelper {
    val activity: FragmentActivity
    val rxPermissions: RxPermissions

    constructor(activity: FragmentActivity) {
        this.activity = activity
        this.rxPermissions = RxPermissions(this.activity)
    }

    /**
     * RxPermissions is bound to the fragment, while checks use its host activity; requireActivity
     * throws if the fragment is not attached.
     */
    constructor(fragment: Fragment) {
        this.activity = fragment.requireActivity()
        this.rxPermissions = RxPermissions(fragment)
    }

    fun isPermissionGranted(permission: String): Boolean {
        // An empty permission name gives false without asking the system.
        return if (TextUtils.isEmpty(permission)) {
            false
        } else ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("CheckResult")
    fun requestPermissions(permissions: Array<String>, callback: PermissionCallback) {
        val permissionArray: MutableList<String> = ArrayList()
        for (permission in permissions) {
            // Both branches run the same check, so the SDK level does not change which permissions
            // are requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionArray.add(permission)
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionArray.add(permission)
                }
            }
        }
        if (permissionArray.isEmpty()) {
            callback.onGranted()
            return
        }
        // requestEachCombined folds all results into one Permission: granted only if all were
        // granted. Any denial, with a rationale or for good, goes to shouldShowRationale.
        rxPermissions.requestEachCombined(*permissionArray.toTypedArray())
            .subscribe { permission: Permission ->
                if (permission.granted) {
                    // Called once for the combined result, and only if every remaining permission
                    // was granted.
                    callback.onGranted()
                } else {
                    // The Boolean returned by shouldShowRationale is ignored here.
                    callback.shouldShowRationale()
                }
            }
    }

    interface PermissionCallback {
        fun onGranted()
        fun shouldShowRationale(): Boolean
    }
}
