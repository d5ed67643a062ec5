/*
 * Forwards cloudIv as the device id and iv as the password to
 * DevicePasswordManager.updatePassword, skipping null or empty input.
 */
package device.password

class CachedPasswordStore : PasswordStore {
    override fun savePassword(cloudIv: String?, iv: String?) {
        if (android.text.TextUtils.isEmpty(cloudIv) || android.text.TextUtils.isEmpty(iv)) return
        kotlin.run breaking@{
            DevicePasswordManager.getInstance()
                    .updatePassword(cloudIv, iv!!)
        }
    }

    companion object {
        @JvmField
        var instance: CachedPasswordStore? = null
    }
}
