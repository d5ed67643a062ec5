package device.password

/**
 * Keeps a device's password for later use (CachedPasswordStore puts it in the password stores).
 */
interface PasswordStore {
    fun savePassword(cloudIv: String?, iv: String?)
}
