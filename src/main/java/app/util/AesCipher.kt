/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, passing cipher bytes through
 * HashEncoder for their text form. The two-argument encrypt and decrypt derive the key from the
 * seed via getRawKey and use a zeroed IV one block long, so text encrypted with one seed decrypts
 * only with that seed; both return null on any failure. The three-argument encrypt takes the key
 * and IV directly and lets exceptions propagate.
 */
package app.util

import codec.HashEncoder

import android.text.TextUtils
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    /**
     * 用于把字符串转换为UTF-8 字节数组
     */
    private val UTF8 = Charset.forName("UTF-8")

    /**
     * 加密
     * @param cleartext 明文
     * @return 密文
     */
    fun encrypt(cleartext: String, sKey: String?): String? {
        if (TextUtils.isEmpty(cleartext)) {
             return cleartext
        }
        try {
            // Despite its name, rawKey holds the cleartext's UTF-8 bytes, the data to encrypt.
            val rawKey = cleartext.toByteArray(UTF8)
            val skeySpec = SecretKeySpec(getRawKey(sKey), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(ByteArray(cipher.blockSize)))
            val encrypted = cipher.doFinal(rawKey)
            return HashEncoder.encode(encrypted)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 解密
     * @param encrypted 密文
     * @return 明文
     */
    fun decrypt(encrypted: String, sKey: String?): String? {
        if (TextUtils.isEmpty(encrypted)) {
            return encrypted
        }
        try {
            val enc = HashEncoder.decode(encrypted)

            val skeySpec = SecretKeySpec(getRawKey(sKey), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(ByteArray(cipher.blockSize)))
            val decrypted = cipher.doFinal(enc)
            // Kotlin's String(ByteArray) decodes as UTF-8, matching encrypt.
            return String(decrypted) // 明文
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 得到key
     * @param seed 密钥
     * @return 真正密钥由seed拼接而成
     */
    /**
     * AES/CBC/PKCS5 with the key's bytes as the key and the given IV; the result in Base64.
     */
    fun encrypt(key: String, iv: ByteArray, data: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The key's UTF-8 length must be 16, 24 or 32 bytes and iv must be 16 bytes, or init
        // throws.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(UTF8), "AES"), IvParameterSpec(iv))
        return HashEncoder.encode(cipher.doFinal(data))
    }

    private fun getRawKey(seed: String?): ByteArray {
        val appg="YOUR_KEY_PART_1"
        val appc="YOUR_KEY_PART_2"

        // A null seed is appended as the text "null".
        val keyGenerator = appg + appc + seed + "YOUR_KEY_SUFFIX"
        val key = keyGenerator.toByteArray(UTF8)
        //sha:安全散列算法;md:信息-摘要算法.

        var dgstrInStr: String?
        dgstrInStr = try {
            // 获取SHA1算法的实例
            val sha1 = MessageDigest.getInstance("SHA-1")
            sha1.update(key)
            val dgst = sha1.digest()
            val sb = StringBuilder()
            for (aDgst in dgst) {
                // A negative byte becomes eight hex chars, for example byte 0x9a gives "ffffff9a";
                // bytes below 0x10 give one char and get a leading zero.
                val value = java.lang.Integer.toHexString(aDgst.toInt())
                if (value.length == 1) {
                    sb.append("0")
                }
                sb.append(value)
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            null
        }

        //加个非空判断
        if (dgstrInStr == null) dgstrInStr = ""
        
        val sb = StringBuffer(32)
        sb.append(dgstrInStr)
        // Padding only matters when SHA-1 is unavailable: the 20 digest bytes give at least 40
        // chars, so normally the string is cut to its first 32.
        while (sb.length < 32) sb.append("0")
        if (sb.length > 32) sb.setLength(32) // 32个字符作为密钥
        val vkeyStr = sb.toString()
        // 32 hex chars give 32 bytes, an AES-256 key.
        val vkey = vkeyStr.toByteArray(CipherConstants.charset)
        for (i in vkey.indices) {
            for (j in CipherConstants.xorKey.indices) {
                // Each key byte is XORed with every xorKey byte in turn, which equals one XOR with
                // all of them combined.
                vkey[i] = (vkey[i].toInt() xor CipherConstants.xorKey[j].toInt()).toByte()
            }
        }
        return vkey
    }
}
