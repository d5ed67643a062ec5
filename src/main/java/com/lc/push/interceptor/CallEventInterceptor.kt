/*
 * Decides whether a call-event push skips its notification and runs its skip action directly.
 * interceptNotifyMessage returns true only when every check passes: the message is non-null, the
 * app's own package owns the top running task, and the keyguard is not restricting input. The skip
 * URI's pid, did and cid must also pass isHasVideoMonitor, and the call play route must report not
 * active. In that case it runs SkipActionHandler for the message; in every other case it returns
 * false. isHasVideoMonitor is open so that subclasses can replace the permission rule.
 */
package com.lc.push.interceptor

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.text.TextUtils

import androidx.annotation.Keep

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.lc.push.bean.PushMessage
import com.lc.push.device.DHDevice
import com.lc.push.handler.impl.SkipActionHandler

import app.device.cache.DeviceCache
import app.notify.intercept.NotifyInterceptor
import device.property.DeviceInfoHelper
import callplay.CallPlayService

import java.net.URLDecoder
import java.util.LinkedHashMap

@Keep
open class CallEventInterceptor(private val message: PushMessage?) : NotifyInterceptor {
    /**
     * Only the exact role string "share" counts as shared.
     */
    private fun isShared(role: String): Boolean {
        return TextUtils.equals(role, "share")
    }

    override fun interceptNotifyMessage(): Boolean {

        LogUtils.d("CallEventInterceptor  interceptNotifyMessage message:$message")
        if (message != null) {
            val context = Utils.getApp()
            if (context != null) {

                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val taskInfos = activityManager.getRunningTasks(1)

                if (taskInfos != null && taskInfos.size > 0) {

                    val cn = taskInfos.get(0).topActivity

                    // Interception happens only while one of this app's own activities is on top.
                    if (cn != null && context
                            .getPackageName() == cn.getPackageName()
                    ) {


                        val keyguardManager =
                            Utils.getApp().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

                        // While the lock screen restricts input, nothing is intercepted.
                        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
                            val uri =
                                message.skip()
                            var param = mapOf<String, String>()

                            try {
                                val map: MutableMap<String, String> = LinkedHashMap()
                                // Literal '+' characters are swapped for "_-_" before decoding and
                                // restored afterwards, so URLDecoder does not turn them into
                                // spaces. For example, "x=1+2" stays "1+2".
                                var uriTemp = uri.replace("+", "_-_")
                                try {
                                    // If decoding fails, the undecoded string is kept.
                                    uriTemp = URLDecoder.decode(uriTemp)
                                } catch (ex: Exception) {
                                }
                                // The URI is split only at the first '?', so any later '?' stays
                                // inside the query text.
                                val uriParts =
                                    uriTemp.replace("_-_", "+").split("\\?".toRegex(), 2)
                                        .toTypedArray()
                                if (uriParts.size >= 2) {
                                    // Each pair is split at its first '=' only. A key without '='
                                    // maps to "", and a repeated key keeps its last value. For
                                    // example, "pid=P1&did=D2&flag" gives {pid=P1, did=D2,
                                    // flag=""}.
                                    val keyValues = uriParts[1].split("&".toRegex()).toTypedArray()
                                    for (keyVluePare in keyValues) {
                                        val keyValuePares =
                                            keyVluePare.split("=".toRegex(), 2).toTypedArray()

                                        if (keyValuePares.size >= 1) {
                                            map[keyValuePares[0]] =
                                                if (keyValuePares.size >= 2) keyValuePares[1] else ""
                                        }
                                    }
                                    // param stays empty when there is no query or parsing throws,
                                    // which leaves pid, did and cid null.
                                    param = map
                                }
                            } catch (e: Exception) {
                            }

                            val pid = param["pid"]
                            val did = param["did"]
                            val cid = param["cid"]

                            if (isHasVideoMonitor(pid, did, cid)) {
                                // The navigation result is cast to CallPlayService outside any
                                // try, so a different return type throws ClassCastException to the
                                // caller.
                                val route =
                                    android.support.v4.media.OneLineHelpers.navigation("/call_play/activity/CallPlayActivity") as CallPlayService
                                if (!route.isActive()) {
                                    val skipActionHandler = SkipActionHandler(message)
                                    skipActionHandler.doHandler()
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }

        return false
    }

    open fun isHasVideoMonitor(productId: String?, deviceId: String?, channelId: String?): Boolean {
        // Null ids are looked up as "".
        val device = DeviceCache.instance.getDevice(productId ?: "", deviceId ?: "")

        var role = ""
        if (device != null) {
            role = device.role ?: ""
        }

        // A missing channel, or one with no rules, gives "", which never contains the function
        // name.
        val functionIds =
            DeviceInfoHelper.findChannel(productId, deviceId, channelId)
                ?.rules ?: ""

        val channelShared = isShared(
            DeviceInfoHelper.findChannel(productId, deviceId, channelId)?.role ?: ""
        )
        val deviceShared = isShared(role)
        // This is a plain substring test on the rules string for the videoMonitor function name.
        val hasPower = functionIds.contains(DHDevice.Function.videoMonitor.name)

        // A channel that is not shared, or is missing, always passes. A shared channel passes only
        // when the device role is also "share" and the rules contain videoMonitor. For example,
        // channel "share" with device "share" passes, while channel "share" with device "owner"
        // fails.
        return (deviceShared && hasPower) || !channelShared

    }
}
