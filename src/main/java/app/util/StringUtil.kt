/*
 * Gathers string helpers for byte-length counting, server address normalisation, MD5 hex digests,
 * AES/CBC/PKCS5Padding encryption and decryption carried as Base64 text, phone number masking and
 * character filtering. The cipher methods derive their AES key from md5Upper: the digest is
 * lower-cased and its 32 ASCII hex characters become the key bytes, which selects AES-256. The
 * caller's nonce or key string becomes the IV, so it must encode to exactly 16 bytes. Cipher
 * failures are caught silently and produce an empty string. Three of the strip methods remove
 * every occurrence of a rejected character and recurse until all remaining characters pass.
 */
package app.util

import java.util.Locale
import android.text.TextUtils
import android.util.Base64
import android.widget.EditText
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets.UTF_8

object StringUtil {

    /**
     * Lower-case hex digit bytes indexed by nibble value; md5Upper maps each half of a digest byte
     * through this table.
     */
    @JvmField
    val HEX_DIGITS = byteArrayOf(
        '0'.toByte(),
        '1'.toByte(),
        '2'.toByte(),
        '3'.toByte(),
        '4'.toByte(),
        '5'.toByte(),
        '6'.toByte(),
        '7'.toByte(),
        '8'.toByte(),
        '9'.toByte(),
        'a'.toByte(),
        'b'.toByte(),
        'c'.toByte(),
        'd'.toByte(),
        'e'.toByte(),
        'f'.toByte(),
    )

    @JvmStatic
    fun getByteLength(text: String): Int {
        var len = 0
        for (i in text.indices) {
            val temp = text[i]
            if (temp in '\u0001' until '\u007f') {
                len++
            } else {
                len += 2
            }
        }
        return len
    }


    /**
     * 把设备和平台设置的登录地址的服务地址转变为可登录的服务地址
     */
    @JvmStatic
    fun normalizeAddress(serviceAddress: String): String {
        if (serviceAddress.isEmpty()) {
            return ""
        }
        val addresses = serviceAddress.split(":").toTypedArray()
        for (i in addresses.indices) {
            if (addresses[i].startsWith("\\\\") || addresses[i].contains("//")) {
                addresses[i] = addresses[i].substring(2)
            }
        }
        return if (addresses.size == 3) {
            "${addresses[1]}:${addresses[2]}"
        } else if (addresses.size == 2) {
            if (addresses[0].equals("http", ignoreCase = true)) {
                addresses[1] + ":80"
            } else if (addresses[0].equals("https", ignoreCase = true)) {
                addresses[1] + ":443"
            } else {
                "${addresses[0]}:${addresses[1]}"
            }
        } else {
            ""
        }
    }



    /**
     * 解密RTSPAUTH
     */
    @JvmStatic
    fun decryptRtspAuth(nonce: String?, source: String, deviceSnCode: String): String {
        // Uses the same key derivation and IV rule as encryptPassword, so that method's output for
        // the same key string and serial decrypts here; an empty nonce returns an empty string
        // before any work.
        if (TextUtils.isEmpty(nonce)) {
            return ""
        }

        // The byte round trip leaves the serial unchanged, and upper-casing makes the derived key
        // independent of the serial's letter case.
        var acKey = deviceSnCode.toByteArray().toString(UTF_8)
        acKey = acKey.uppercase(Locale.getDefault())
        acKey += "EXAMPLEKEY"
        acKey = md5Upper(acKey)

        var temp: ByteArray? = null
        try {
            val kp = acKey.lowercase(Locale.getDefault()).toByteArray(UTF_8)
            val key = SecretKeySpec(kp, "AES")
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val iv = IvParameterSpec(nonce!!.toByteArray(UTF_8))
            cipher.init(Cipher.DECRYPT_MODE, key, iv) // 初始化

            // trimIndent strips the blank first and last lines and the literal's indentation,
            // leaving source itself for Base64 decoding.
            var base64Data = """
    $source
    
    """.trimIndent()

            // Bad Base64, a wrong key, bad padding or a nonce that does not encode to 16 bytes
            // throws here; the exception is swallowed, temp stays null and the result is empty.
            temp = cipher.doFinal(Base64.decode(base64Data, Base64.DEFAULT))

        } catch (e: Exception) {

        }
        var result: String = ""
        if (temp != null) {
            result = temp.toString(UTF_8)
        }
        return result
    }

    /**
     * md5加密
     */
    @JvmStatic
    fun md5Upper(rawString: String): String {
        // Empty input is returned as is rather than hashed. Each digest byte becomes two hex
        // characters, high nibble first, so the result is always 32 characters. The unsigned shift
        // of the sign-extended Int is masked with 0xf to stay inside the table, so byte 0xA5 gives
        // a then 5.
        if (TextUtils.isEmpty(rawString)) {
            return rawString
        }
        var result: String = rawString
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(rawString.toByteArray(UTF_8))
            val digest = md.digest()
            val hexChars = ByteArray(2 * digest.size)
            var k = 0
            for (b in digest) {
                hexChars[k++] = HEX_DIGITS[b.toInt() ushr 4 and 0xf]
                hexChars[k++] = HEX_DIGITS[b.toInt() and 0xf]
            }
            result = hexChars.toString(UTF_8)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return result.uppercase(Locale.getDefault())
    }

    @JvmStatic
    fun md5Lower(rawString: String): String {
        // Lower-cases the md5Upper output, giving the 32-character lower-case digest that
        // encryptAesBase64 uses as plaintext.
        val result = md5Upper(rawString)
        return if (TextUtils.isEmpty(result)) {
            result

        } else result.lowercase(Locale.getDefault())
    }

    @JvmStatic
    fun limitInputBytes(
        oldLength: Int, filterString: String,
        et: EditText, limitLength: Int
    ) {
        // First, if filterString is shorter than oldLength and differs from the field, it is
        // written back and the cursor moves left by the number of removed characters. Then, while
        // getByteLength exceeds limitLength, the character before the cursor is deleted, or the
        // last one if the cursor is outside the text. Example: limit 4, "ab中c" with the cursor at
        // 4 has length 5, so c is deleted, leaving "ab中" with the cursor at 3.
        var filterString = filterString
        val removedCharNum = oldLength - filterString.length
        var selecPos = et.selectionStart
        if (removedCharNum > 0 && filterString != et.text.toString()) {
            et.setText(filterString)
            val newSelevPos = selecPos - removedCharNum
            if (newSelevPos >= 0 && newSelevPos <= filterString.length) {
                et.setSelection(newSelevPos)
                selecPos = newSelevPos
            }
        }
        // Captured before trimming, so the field is rewritten only when trimming happens.
        val isBigLength: Boolean = if (getByteLength(filterString) > limitLength) {
            true
        } else {
            false
        }
        while (getByteLength(filterString) > limitLength && filterString.isNotEmpty()) {
            if (selecPos > 0 && selecPos <= filterString.length) {
                filterString = (filterString.substring(0, selecPos - 1)
                        + filterString.substring(selecPos))
            } else {
                filterString = filterString.substring(0, filterString.length - 1)
            }
            selecPos--
        }
        if (isBigLength) {
            et.setText(filterString)
            // Repeated deletes from the end can drive the cursor negative, so it is range-checked
            // before setSelection.
            if (selecPos >= 0 && selecPos <= filterString.length) {
                et.setSelection(selecPos)
            }
        }
    }

    /**
     * 加密
     */
    @JvmStatic
    fun encryptAesBase64(key: String?, nonce: String?): String {
        // The AES key here is the md5 of the fixed suffix alone, with no serial. The key parameter
        // is the 16-byte IV, and the plaintext is md5Lower of nonce. Those 32 bytes are padded by
        // PKCS5 to 48, which Base64 turns into 64 characters.
        if (TextUtils.isEmpty(key)) {
            return ""
        }

        var acKey = md5Upper("EXAMPLEKEY")
        acKey = acKey.lowercase(Locale.getDefault())

        var temp: ByteArray? = null
        try {
            val kp = acKey.toByteArray(UTF_8)
            val keySpec = SecretKeySpec(kp, "AES")
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // 加密
            val iv = IvParameterSpec(key!!.toByteArray(UTF_8))
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv) // 初始化
            val passwdByte = md5Lower(nonce!!).toByteArray(UTF_8)

            temp = cipher.doFinal(passwdByte)

        } catch (e: Exception) {
        }

        var result: String? = ""
        if (temp != null) {
            result = Base64.encodeToString(temp, Base64.DEFAULT)
        }

        // Base64.DEFAULT ends its output with a newline; when it does, every newline in the result
        // is removed.
        if (result!!.endsWith("\n")) {
            result = result.replace("\n", "")
        }
        return result
    }


    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun md5Hex(content: String): String {
        // Gives the same digest text as md5Upper by another route: each byte is masked to 0..255
        // and left-padded to two digits, so 0x0A becomes 0A. Unlike md5Upper, empty input is
        // hashed and NoSuchAlgorithmException propagates.
        val md5 = MessageDigest.getInstance("md5")
        val hexString = StringBuilder()
        for (b in md5.digest(content.toByteArray())) {
            var h = Integer.toHexString(b.toInt() and 0xff)
            if (h.length == 1) {
                hexString.append("0")
            }
            hexString.append(h)
        }
        return hexString.toString().uppercase(Locale.getDefault())
    }

    /**
     * 加密密码
     */
    @JvmStatic
    fun encryptPassword(key: String?, password: String, deviceSnCode: String): String {
        // The key comes from the upper-cased serial plus a fixed suffix, as in decryptRtspAuth.
        // The key parameter is the IV, so it must encode to 16 bytes or the call returns an empty
        // string.
        if (TextUtils.isEmpty(key)) {
            return ""
        }
        var acKey = deviceSnCode.toByteArray(UTF_8).toString(UTF_8)
        acKey = acKey.uppercase(Locale.getDefault())
        acKey += "EXAMPLEKEY"
        acKey = md5Upper(acKey)

        var temp: ByteArray? = null
        try {
            val kp = acKey.lowercase(Locale.getDefault()).toByteArray(UTF_8)
            val keySpec = SecretKeySpec(kp, "AES")
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // 加密
            val iv = IvParameterSpec(key!!.toByteArray(UTF_8))
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv) // 初始化
            val passwdByte = password.toByteArray()

            temp = cipher.doFinal(passwdByte)

        } catch (e: Exception) {
        }

        var result: String? = ""
        if (temp != null) {
            result = Base64.encodeToString(temp, Base64.DEFAULT)
        }

        if (result!!.endsWith("\n")) {
            result = result.replace("\n", "")
        }
        return result
    }

    /**
     * 手机号部分数字星号显示
     *
     * @param phoneNumber 手机号
     */
    @JvmStatic
    fun maskPhoneNumber(phoneNumber: String?, phoneCode: String?): String {
        // The country code picks the mask. 66 keeps the last 4 digits, 966 keeps the first and
        // last 3, and 855 and 84 keep the last 3. Any other code keeps the first 3 and last 4 when
        // the number is longer than 7 characters, so 12345678901 becomes 123****8901. In the 66,
        // 966, 84 and default branches, shorter numbers come back unchanged.
        if (TextUtils.isEmpty(phoneNumber)) {
            return ""
        }
        var phone: String = phoneNumber!!
        if ("66".equals(phoneCode, ignoreCase = true)) {//泰国
            if (phone.length > 4) {
                phone = "+66 ******" + phone.substring(phone.length - 4)
            }
        } else if ("966".equals(phoneCode, ignoreCase = true)) {//沙特阿拉伯
            if (phone.length > 4) {
                val head = phone.substring(0, 3)
                val tail = phone.substring(phone.length - 3)
                phone = "+966 $head****$tail"
            }
        } else if ("855".equals(phoneCode, ignoreCase = true)) {//柬埔寨
            phone = "+855******" + phone.substring(phone.length - 3)
        } else if ("84".equals(phoneCode, ignoreCase = true)) {//越南
            if (phone.length > 4) {
                phone = "+84******" + phone.substring(phone.length - 3)
            }
        } else {
            if (phone.length > 7) {
                val head = phone.substring(0, 3)
                val tail = phone.substring(phone.length - 4)
                phone = "$head****$tail"
            }
        }
        return phone
    }


    @JvmStatic
    fun isDigitsOnly(str: String?): Boolean {
        // Null or empty gives false; otherwise every character must be ASCII 0-9, so "12a" is
        // false.
        if (TextUtils.isEmpty(str)) {
            return false
        }
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }

    /**
     * 显示以****显示为中间的值
     */
    @JvmStatic
    fun maskMiddleDigits(phone: String?): String {
        // Inputs of 4 to 6 characters overlap head and tail, so 12345 becomes 123****2345; null or
        // shorter input gives an empty string.
        val buffer = StringBuffer()
        if (!TextUtils.isEmpty(phone) && phone!!.length >= 4) {
            // 获取前三个字符
            val head = phone.substring(0, 3)
            buffer.append(head)
            // 获取中间
            buffer.append("****")
            // 获取后四个字符
            val tail = phone.substring(phone.length - 4, phone.length)
            buffer.append(tail)
        }
        return buffer.toString()
    }

    /**
     * 只允许字母、数字、中文、下划线（_）、短横（-）、@、逗号（,）和点（.）
     * 去掉其他字符
     */
    @JvmStatic
    fun stripInvalidChars(str: String): String {
        // Tests one UTF-16 unit at a time against ASCII letters, digits, the range U+4E00 to
        // U+9FA5, -, _, @, comma and dot. On the first rejected unit, all of its occurrences are
        // removed and the scan restarts, so the recursion depth equals the number of distinct
        // rejected units.
        if (str.isNotEmpty()) {
            val reg = "^[a-zA-Z0-9\\-\u4E00-\u9FA5\\_\\@\\,\\.]+"
            val len = str.length
            for (i in 0 until len) {
                val chstr = str.substring(i, i + 1)
                if (!chstr.matches(reg.toRegex())) {
                    return stripInvalidChars(str.replace(chstr, ""))
                }
            }
        }
        return str
    }

    /**
     * * 只允许字母、数字、中文、下划线（_）、短横（-）、@和空格
     * 去掉其他字符，并去掉首尾空白
     */
    @JvmStatic
    fun stripUnsupportedChars(str: String): String {
        // A single pass with no recursion: it keeps the class that allows whitespace instead of
        // comma and dot, then trims. So " a,b c " becomes "ab c".
        if (TextUtils.isEmpty(str)) return str
        val sb = StringBuilder()
        val reg = "^[a-zA-Z0-9\\-\u4E00-\u9FA5\\_\\@\\s]+"
        val len = str.length
        for (i in 0 until len) {
            val chstr = str.substring(i, i + 1)
            if (chstr.matches(reg.toRegex())) {
                sb.append(chstr)
            }
        }
        return sb.toString().trim()
    }

    /**
     * * password 中无法使用的字符
     * 去掉其他字符
     */
    @JvmStatic
    fun stripNonAsciiPrintable(str: String): String {
        // Allows ASCII letters, digits and printable punctuation except space, double quote,
        // ampersand, apostrophe, colon and semicolon, using the same restart-on-reject scheme.
        val len = str.length
        for (i in 0 until len) {
            val chstr = str.substring(i, i + 1)
            val reg =
                "^[a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*".toRegex()
            if (!chstr.matches(reg)) {
                return stripNonAsciiPrintable(str.replace(chstr, ""))
            }
        }
        return str
    }

    /**
     * * username 中无法使用的字符，只允许字母、数字、下划线（_）、短横（-）和@
     * 去掉其他字符
     */
    @JvmStatic
    fun stripSpecialChars(str: String): String {
        // Same restart-on-reject scheme as stripInvalidChars, but only ASCII letters, digits, -, _
        // and @ pass, so "a.b@c" becomes "ab@c".
        if (!TextUtils.isEmpty(str)) {
            val reg = "^[a-zA-Z0-9\\-\\_\\@]+"
            val len = str.length
            for (i in 0 until len) {
                val chstr = str.substring(i, i + 1)
                if (!chstr.matches(reg.toRegex())) {
                    return stripSpecialChars(str.replace(chstr, ""))
                }
            }
        }
        return str
    }
}
