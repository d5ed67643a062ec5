/*
 * Sends IoT commands for one device channel and keeps a password cache in step with it. Each
 * instance method builds a request from the channel's device id, serial and channel number. It
 * then hands the request to the IotManager made from the server URL, which reports through the
 * optional callback. The companion's syncDeviceName encrypts the device id with a lazily created
 * shared DevicePasswordManager, compares the result with a given encrypted password, and stores
 * the pair when they differ.
 */
package app.dataflow

import android.text.TextUtils
import app.base.ChannelContext
import app.message.DataCache
import app.sign.CryptoUtils
import com.tellaza.pad.iot.request.IOTVerifyPasswordRequest
import com.lc.lib.http.bean.IOTPropSetParam
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import device.password.CachedPasswordStore
import device.password.DevicePasswordManager
import task2.NetworkTaskCallback

class IotDeviceController(serverUrl: String) {
    val cache = DataCache()

    val manager = IotManager(serverUrl)
    fun openCamera(channel: ChannelContext, callback: NetworkTaskCallback<Void?>?) {
        // Sets the closeCamera property to false on this channel and asks for the device's local
        // cache to be kept in sync.
        val request: IOTPropSetParam = IOTPropSetParam.Builder(channel.deviceId, channel.deviceSerial)
            .channelId(channel.channelNo.toString())
            .addProperty("closeCamera", false)
            .setSyncLocalCache(true)
            .builder()
        manager.setProperties(request, callback)
    }

    fun verifyPassword(channel: ChannelContext, key: String, nonce: String?, callback: NetworkTaskCallback<Void?>?) {
        // The key and optional nonce become the input of the device's VerifyPassword service call.
        val data = IOTVerifyPasswordRequest(key, nonce)
        val request: IOTServiceParam = IOTServiceParam.Builder(channel.deviceId, channel.deviceSerial)
           .channelId(channel.channelNo.toString())
           .inputData(data)
           .service("VerifyPassword")
           .builder()
        manager.doService(request, callback)
    }

    companion object {


        /**
         * 更新密码
         */
        @JvmStatic
        fun syncDeviceName(
            ctx: ChannelContext?,
            encryptedPassword: String,
            updateIfSame: Boolean
        ) {
            if (ctx != null) {
                val mediaConfig = ctx.mediaConfig
                if (TextUtils.isEmpty(encryptedPassword)) {
                    return
                }
                // The device id is the value compared and encrypted below; with updateIfSame set,
                // an input equal to it ends the call.
                val originalPassword = ctx.deviceId
                if (updateIfSame) {
                    if (TextUtils.equals(originalPassword, encryptedPassword)) {
                        return
                    }
                }
                mediaConfig?.isSupportTCM()
                CryptoUtils.getInstance()
                var encryptedOriginalPassword: String? = ""
                if (!TextUtils.isEmpty(originalPassword)) {
                    // Lazily create the shared password manager
                    if (DevicePasswordManager.instance == null) {
                        // The second null check inside the lock stops two threads that both saw
                        // null from each creating a manager.
                        synchronized(DevicePasswordManager::class.java) {
                            if (DevicePasswordManager.instance == null) {
                                DevicePasswordManager.instance = DevicePasswordManager()
                            }
                        }
                    }
                    encryptedOriginalPassword = DevicePasswordManager.instance!!.encryptValue(
                        originalPassword
                    )

                }
                // An empty device id leaves the comparison value as the empty string; since empty
                // input already returned, the pair is then always saved.
                if (!TextUtils.equals(encryptedPassword, encryptedOriginalPassword)) {
                    (CryptoUtils.getInstance() as CachedPasswordStore).savePassword(originalPassword, encryptedPassword)
                }
            }
        }
    }
}
