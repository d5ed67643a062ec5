/*
 * Signing helpers: a lazily created shared PasswordStore, 32-character random strings from the
 * native generator with a SecureRandom fallback, and MD5 digests encoded by HashEncoder. The
 * fallback generator is made on first use and kept in the public random field.
 */
package app.sign

import codec.HashEncoder
import com.lc.sign.jni.LCSign
import device.password.CachedPasswordStore
import device.password.PasswordStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Random

object CryptoUtils {
    var random: Random? = null

    /**
     * Checks for null again inside the lock, so two threads racing on the first call create only
     * one CachedPasswordStore.
     */
    fun getInstance(): PasswordStore {
        if (CachedPasswordStore.instance == null) {
            synchronized (PasswordStore::class.java) {
                if (CachedPasswordStore.instance == null) {
                    CachedPasswordStore.instance = CachedPasswordStore()
                }
            }
        }
        return CachedPasswordStore.instance!!
    }

    fun randomString(): String {
        val stringBuilder = StringBuilder(LCSign.randomString(32))
        // Fallback when the native generator returns nothing
        if (stringBuilder.isEmpty()) {
            if (random == null) {
                random = SecureRandom()
            }
            // Each of the 32 picks takes one of the 62 letters and digits.
            for (i in 0..31) {
                stringBuilder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"[random!!.nextInt(62)])
            }
        }
        return stringBuilder.toString()
    }

    fun md5(str: String): String? {
        return try {
            HashEncoder.encode(MessageDigest.getInstance("MD5").digest(str.toByteArray()))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }
}
