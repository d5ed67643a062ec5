package com.lc.base.permissions

import kotlinx.coroutines.CoroutineScope

/**
 * Action to request permissions which have not been granted.
 */
private class RequestPermissionsAction(
    private val helper: PermissionHelper?,
    private val deniedPermissions: List<String>
) {

    /**
     * Runs inside the caller's scope for the permissions held in deniedPermissions.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
    }

}
