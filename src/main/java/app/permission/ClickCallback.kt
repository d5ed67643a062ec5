package app.permission

/**
 * The answer to a permission request made through [PermissionHelper]: a grant runs [onAction]
 * (or an overriding [onGranted]); a denial goes to [onDenied].
 */
abstract class ClickCallback : PermissionHelper.PermissionCallback {

    open fun onAction() {}

    override fun onGranted() {
        onAction()
    }

    /** True when the denial was handled. */
    open fun onDenied(): Boolean = false

    override fun shouldShowRationale(): Boolean = onDenied()
}
