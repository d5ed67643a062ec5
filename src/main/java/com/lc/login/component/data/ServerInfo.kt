/*
 * Describes one server entry (type, ip, port, push type, relay flag) and keeps p2pSK in its
 * encrypted form. The setter stores the value unchanged, and every read runs decrypt again, so
 * callers always get plain text or an empty string.
 */
package com.lc.login.component.data

import android.text.TextUtils
import android.util.Base64

import com.lc.btl.lf.bean.DataInfo

import app.config2.AppConfigHolder
import app.util.StringUtil

import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class ServerInfo : DataInfo() {

    var type: String? = null
    var ip: String? = null
    var port: Int = 0
    var p2pAK: String? = null
    var p2pSK: String? = null
        set(value) {
            field = value
        }
        get() {
            // Any failure while decrypting yields an empty string, never the stored cipher text.
            try {
                return decrypt(field)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

    var pushType: Int = 0

    var isRelay: Boolean = false


    /**
     * 解密下发的sk
     *
     * @param p2pSK:解密信息
     * @return 解密后的信息
     */
    companion object{
        private fun decrypt(p2pSK: String?): String {
            // The IV comes from app config; without it there is nothing to decrypt with, so the
            // method returns an empty string at once.
            val ivText = AppConfigHolder.instance.config.v
            if (TextUtils.isEmpty(ivText)) {
                return ""
            }
            // The key is the bytes of the lowercased MD5 hex text, not the raw digest bytes.
            val key = StringUtil.md5Upper("PLACEHOLDER_KEY").lowercase(Locale.getDefault()).toByteArray()
            // For CBC the IV must be 16 bytes; any other length makes cipher.init throw, which the
            // catch below turns into an empty result.
            val iv = String(ivText!!.toCharArray()).toByteArray()
            var decrypted: ByteArray? = null
            try {
                val skeySpec = SecretKeySpec(key, "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val ivSpec = IvParameterSpec(iv)
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec)
                // The raw string template places the value on its own line with a trailing
                // newline, which Base64.DEFAULT decoding skips.
                decrypted = cipher.doFinal(
                    Base64.decode(
                        """
    $p2pSK
    
    """.trimIndent(), Base64.DEFAULT
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return if (decrypted != null) String(decrypted, Charsets.UTF_8) else ""
        }

    }

}
