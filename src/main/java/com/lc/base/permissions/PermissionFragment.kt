/*
 * Fragment whose permission-result callback passes the request code, permissions and grant results
 * straight to the Fragment superclass.
 */
package com.lc.base.permissions

import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
