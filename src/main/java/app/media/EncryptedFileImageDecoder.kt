/*
 * Decodes image files for the image loader. A file that begins with the expected four-byte header
 * is decrypted with LCSDK_Crypter into a sibling file with the ".dh" suffix, and any other file is
 * returned unchanged. fileImageDecode reads the header and calls decryptFile with key, then once
 * more with defaultKey when the first attempt fails with a key error. decryptFile reads the whole
 * source, decrypts it into an equal-sized buffer, and retries with a doubled buffer when the SDK
 * reports the buffer is too small. After a successful decryption, the working key is stored in the
 * shared DevicePasswordManager against the playback record's did, and the playback controller is
 * cancelled on the UI thread.
 */
package app.media

import android.text.TextUtils
import app.events.Md5Helper
import app.util.Logger
import com.lorreno.lcsdk.LCSDK_Crypter
import com.nostra13.universalimageloader.core.decode.FileImageDecoder
import com.callevex.module.fragment.playback.plugin.controller.PlaybackControllerImpl
import device.password.DevicePasswordManager
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class EncryptedFileImageDecoder : FileImageDecoder {
    /**
     * Passed unchanged to the SDK next to the hashed and raw key; it may stay null.
     */
    var deviceKey: String? = null
    var key: String? = null
    var playbackController: PlaybackControllerImpl.ControllerCallback? = null
    /**
     * Fallback key, tried only after key fails with a key or device-key error, and only if it is
     * non-empty and differs from key.
     */
    var defaultKey: String? = null
    /**
     * Volatile so a flag set on one decoding thread is seen by others; it only gates the call to
     * setCryptRule.
     */
    @Volatile
    var cryptRuleSet = false

    /**
     * Returns the SDK status code; the output file is written only on DECRYPT_SUCCESS, and an
     * IOException while reading or writing becomes DECRYPT_INTERNER_ERROR.
     */
    fun decryptFile(newPath: String, srcPath: String, srcOffset: Long, key: String): Int {
        val result: Int
        // The SDK receives the MD5 hex of key as well as the raw key and deviceKey.
        val tempKey = Md5Helper.md5Hex(key)
        if (!cryptRuleSet) {
            LCSDK_Crypter.setCryptRule(LCSDK_Crypter.cryptRule.RULE_EASY4IP)
            cryptRuleSet = true
        }
        try {
            val src = readFile(srcPath)
            val size = src.size
            // Element 0 carries the capacity of dest and element 1 starts at 0; both are handed to
            // the SDK call.
            val bufferSize = IntArray(2)
            val dest = ByteArray(size)
            bufferSize[0] = size
            bufferSize[1] = 0
            result = LCSDK_Crypter.decryptDataWithoutHead(
                src,
                srcOffset.toInt(),
                tempKey,
                deviceKey,
                key,
                dest,
                bufferSize
            )
            if (result == LCSDK_Crypter.DECRYPT_SUCCESS) {
                writeFile(newPath, dest)
                return result
            }
            // When the output does not fit, one retry uses twice the source size, e.g. a
            // 10000-byte source gets a 20000-byte buffer; the retry's status is returned, whatever
            // it is, with no third attempt.
            if (result == LCSDK_Crypter.DECRYPT_BUFF_NOT_ENOUGH) {
                val bufferSize1 = IntArray(2)
                val dest1 = ByteArray(size * 2)
                bufferSize1[0] = size * 2
                bufferSize1[1] = 0
                val result1 = LCSDK_Crypter.decryptDataWithoutHead(
                    src,
                    srcOffset.toInt(),
                    tempKey,
                    deviceKey,
                    key,
                    dest1,
                    bufferSize1
                )
                if (result1 == LCSDK_Crypter.DECRYPT_SUCCESS) {
                    writeFile(newPath, dest1)
                }
                return result1
            }
            return result
        } catch (e: IOException) {
            return LCSDK_Crypter.DECRYPT_INTERNER_ERROR
        }
    }

    /**
     * Stores key as the password for the current record's did unless key already equals that did,
     * then cancels the controller; it does nothing when playbackController is null.
     */
    fun onKeyMatched(key: String) {
        val tempLis = playbackController
        if (tempLis != null) {
            if (!TextUtils.equals(key, tempLis.controller.recordInfo?.did)) {
                // lazily create the shared password manager
                if (DevicePasswordManager.instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each installing a new manager.
                    synchronized(DevicePasswordManager::class.java) {
                        if (DevicePasswordManager.instance == null) {
                            DevicePasswordManager.instance = DevicePasswordManager()
                        }
                    }
                }
                DevicePasswordManager.instance!!.putPassword(
                    tempLis.controller.recordInfo?.did, key
                )
            }
            val activity = tempLis.activity
            // cancel is posted to the activity's UI thread instead of being called on the thread
            // running the decode.
            activity.runOnUiThread { tempLis.controller.cancel() }
        }
    }

    /**
     * Returns the decrypted file on success and the original file on every other path, including a
     * file without the header, a failed decryption and an IOException; a null file gives null.
     */
    override fun fileImageDecode(file: File?): File? {
        var fis: FileInputStream? = null
        if (file == null) {
            return null
        }
        val header = ByteArray(4)
        try {
            fis = FileInputStream(file)
            val bytesRead = fis.read(header)
            // An empty file is returned as is; a file of 1 to 3 bytes leaves the rest of header
            // zero and fails the header match.
            if (bytesRead == -1) {
                fis.close()
                return file
            }
            var length = 0
            for (i in 0 until 4) {
                // Builds the value little-endian: infix calls apply left to right, so each byte is
                // masked to 0..255 and then shifted by 8*i bits, e.g. bytes 01 02 00 00 give
                // 0x0201.
                length += (header[i].toInt() and 0xFF shl 8 * i)
            }
            // encrypted images start with the little-endian "DHAV" header
            if (length != 0x56414844) {
                fis.close()
                return file
            }
            fis.close()
            // The output sits next to the source as path plus ".dh"; an existing file is reused,
            // and writeFile overwrites it.
            val newfile = File(file.absolutePath + ".dh")
            if (!newfile.exists()) {
                newfile.createNewFile()
            }
            Logger.error("dahua", "解密前")
            val result = decryptFile(
                newfile.absolutePath,
                file.absolutePath,
                file.length(),
                key ?: ""
            )
            Logger.error("dahua", "解密后")
            if (result == LCSDK_Crypter.DECRYPT_SUCCESS) {
                Logger.debug("DHFileImageDecode", "onSuccess key")
                // Same steps as onKeyMatched, applied to the primary key.
                val prevKey = key ?: ""
                val tempLis = playbackController
                if (tempLis != null) {
                    if (!TextUtils.equals(prevKey, tempLis.controller.recordInfo?.did)) {
                        // lazily create the shared password manager
                        if (DevicePasswordManager.instance == null) {
                            synchronized(DevicePasswordManager::class.java) {
                                if (DevicePasswordManager.instance == null) {
                                    DevicePasswordManager.instance = DevicePasswordManager()
                                }
                            }
                        }
                        DevicePasswordManager.instance!!.putPassword(
                            tempLis.controller.recordInfo?.did, prevKey
                        )
                    }
                    val activity = tempLis.activity
                    activity.runOnUiThread { tempLis.controller.cancel() }
                }
                // The source is deleted so only the decrypted copy remains; fis was already
                // closed, and closing it again has no effect.
                file.delete()
                fis.close()
                return newfile
            } else {
                // Falls back only on key or device-key errors, and only when defaultKey is
                // non-empty and differs from key, so the same key is never tried twice.
                if ((result == LCSDK_Crypter.DECRYPT_KEY_ERROR || result == LCSDK_Crypter.DECRYPT_DEVICE_KEY_ERROR) &&
                    !TextUtils.isEmpty(
                        defaultKey
                    ) &&
                    defaultKey != key
                ) {
                    val result1 = decryptFile(
                        newfile.absolutePath,
                        file.absolutePath,
                        file.length(),
                        defaultKey!!
                    )
                    if (result1 == LCSDK_Crypter.DECRYPT_SUCCESS) {
                        Logger.debug("DHFileImageDecode", "onSuccess defaultkey")
                        // A working fallback key is recorded against the did and cancels playback,
                        // just as the primary key does on success.
                        onKeyMatched(defaultKey!!)
                        file.delete()
                        fis.close()
                        return newfile
                    } else {
                        if (result1 == LCSDK_Crypter.DECRYPT_KEY_ERROR || result1 == LCSDK_Crypter.DECRYPT_DEVICE_KEY_ERROR) {
                            Logger.debug("DHFileImageDecode", "onError defaultkey")
                        }
                    }
                } else {
                    if (result == LCSDK_Crypter.DECRYPT_KEY_ERROR || result == LCSDK_Crypter.DECRYPT_DEVICE_KEY_ERROR) {
                        Logger.debug("DHFileImageDecode", "onError key")
                    }
                }
            }
            // On any failed decryption the source file is left in place and returned.
            fis.close()
            return file
        } catch (e: IOException) {
            // The stream is closed if it was opened, and the original file is returned, so an I/O
            // failure is not passed on to the caller.
            e.printStackTrace()
            try {
                fis?.close()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            return file
        }
    }

    companion object {
        @Throws(IOException::class)
        fun writeFile(path: String, buffer: ByteArray?) {
            try {
                FileOutputStream(path).use { out -> out.write(buffer) }
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            }
        }

        @Throws(IOException::class)
        fun readFile(path: String): ByteArray {
            val file = File(path)
            if (!file.exists()) {
                throw FileNotFoundException(path)
            }
            // The initial capacity is file.length() narrowed to Int; the buffer still grows as
            // more bytes arrive.
            val out = ByteArrayOutputStream(file.length().toInt())
            var bis: BufferedInputStream? = null
            try {
                bis = BufferedInputStream(FileInputStream(file))
                val buffer = ByteArray(1024)
                var len: Int
                while (-1 != bis.read(buffer, 0, buffer.size).also { len = it }) {
                    out.write(buffer, 0, len)
                }
                return out.toByteArray()
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            } finally {
                try {
                    bis?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Closing a ByteArrayOutputStream has no effect; the returned array was already
                // copied out.
                out.close()
            }
        }
    }
}
