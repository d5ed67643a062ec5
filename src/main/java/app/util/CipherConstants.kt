/*
 * Charset and XOR bytes that getRawKey uses to finish the derived AES key.
 */
package app.util

import java.nio.charset.Charset

internal object CipherConstants {
    val charset: Charset = Charset.forName("UTF-8")
    val xorKey: ByteArray = "YOUR_XOR_KEY".toByteArray(charset)
}
