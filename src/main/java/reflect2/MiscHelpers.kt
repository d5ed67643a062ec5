/*
 * Static helpers, exposed to Java through @JvmStatic on the companion, for Android view sizing and
 * visibility, proxy and MQTT address parsing, client-info encoding, SDK error-code translation,
 * progression-step alignment and segment lookup in okio's SegmentedByteString. The helpers share
 * no state except the mutable converter field. Each one takes its inputs as arguments and either
 * returns a value or acts on the object it is given. An instance of the class also serves as an
 * OkHttp socket-adapter factory and as a result callback that files a privacy report on success.
 * The file-level suppressions let the code read okio internals such as segments and directory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package reflect2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import net.melsatia.ResultCallback
import com.company.NetSDK.NET_TIME
import com.telberen.utils.Base64
import com.tellaza.pad.main.report.AndroidUserPrivacyReport
import com.tellaza.tv.main.MainActivity
import com.lc.lib.entity.HomeChannelInfo
import com.lc.push.message.UniAlarmMessageInfo
import com.lc.push.message.call.CallParam
import com.lc.push.dispatch.param.VideoRecordParam
import app.push.dispatch.CallDispatchHandler
import app.push.dispatch.VideoRecordDispatchHandler
import com.lorreno.common.rest.client.ProxySeverParameter
import com.lorreno.lcsdk.LCSDK_Convert
import app.download.callback.LiveDownloadCallback
import app.events.Md5Helper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.exceptions.ProtocolViolationException
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLSocket
import kotlin.coroutines.Continuation
import okio.SegmentedByteString
import org.json.JSONException
import org.json.JSONObject
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import toast.ToastUtil

/**
 * One instance covers two roles: DeferredSocketAdapter.Factory through matchesSocket and create,
 * and ResultCallback through onError2 and onSuccess. The companion object holds the stateless
 * helpers.
 */
class MiscHelpers : DeferredSocketAdapter.Factory, ResultCallback {

    // Its two lazy values were never read (R8 kept only their creation).
    constructor()

    // The same as the no-argument constructor.
    constructor(i: Int)

    companion object {
        // Writes into the existing LayoutParams object, so the view must already have
        // LayoutParams. Assigning the same object back through the setter is what makes the view
        // request a new layout; changing height alone would not.
        @JvmStatic
        fun View.setViewHeight(height: Int) {
            val layoutParams = this.layoutParams
            layoutParams.height = height
            this.layoutParams = layoutParams
        }
        // The margins are raw pixel values, not dp, so their on-screen size depends on screen
        // density. If the view's LayoutParams are not MarginLayoutParams, the safe cast yields
        // null and nothing changes.
        @JvmStatic
        fun View.applyDefaultMargins() {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = 27 // 左边距
                topMargin = 22  // 上边距
                rightMargin = 26 // 右边距
                bottomMargin = 25 // 底边距
                layoutParams = this // 必须重新赋值应用修改
            }
        }

        // Runs the action at once, synchronously, when the caller is already on the main looper.
        // Otherwise it posts the action to this Handler, so it then runs later on whichever looper
        // this Handler belongs to, not necessarily the main one.
        @JvmStatic
        inline fun Handler.runOnMainThread(crossinline action: () -> Unit) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                action()
            } else {
                post {
                    action()
                }
            }
        }
        // Rethrows only VirtualMachineError (such as OutOfMemoryError), ThreadDeath and
        // LinkageError. Any other throwable makes it return normally, so the caller can go on to
        // handle or log it.
        @JvmStatic
        fun rethrowFatal(e: Throwable) {
            when (e) {
                is VirtualMachineError -> throw e
                is ThreadDeath -> throw e
                is LinkageError -> throw e
            }
        }

        @JvmStatic
        fun View.show() {
            this.visibility = View.VISIBLE
        }

        // GONE removes the view from layout. INVISIBLE, set by setInvisible below, hides the view
        // but keeps its space.
        @JvmStatic
        fun View.hide() {
            this.visibility = View.GONE
        }
        @JvmStatic
        fun View.setInvisible() {
            this.visibility = View.INVISIBLE
        }
        // Passing false maps to GONE, not INVISIBLE, so surrounding views move into the freed
        // space.
        @JvmStatic
        fun View.setVisible(isVisible: Boolean) {
            if (isVisible) show() else hide()
        }
        // Reads the deprecated Date getters, which interpret the instant in the default time zone.
        // Only second precision is kept, because milliseconds are dropped.
        @JvmStatic
        fun Date.toNetTime(): NET_TIME {
            val netTime = NET_TIME()
            netTime.dwYear = year + 1900 // Date 的 getYear 是从 1900 开始的
            netTime.dwMonth = month + 1   // Date 的 getMonth 从 0-11 映射到 1-12
            netTime.dwDay = date
            netTime.dwHour = hours
            netTime.dwMinute = minutes
            netTime.dwSecond = seconds
            return netTime
        }

        // Compares self[offset] through self[offset + length - 1] element by element with other,
        // using equals. Example: self = [x, a, b], offset 1, length 2, other = [a, b] gives true.
        // A length that differs from other.size gives false at once. Length 0 with an empty list
        // gives true. A range past the array end throws ArrayIndexOutOfBoundsException.
        @JvmStatic
        fun rangeEquals(self: Array<out Any?>, offset: Int, length: Int, other: List<Any?>): Boolean {
            if (length == other.size) {
                for (index in 0 until length) {
                    if (self[offset + index] != other[index]) return false
                }
                return true
            } else {
                return false
            }
        }

        @JvmStatic
        fun rangeToString(self: Array<out Any?>, offset: Int, length: Int, collection: Collection<Any?>): String {
            // Sizes the buffer for the brackets plus about three characters per element, which
            // saves reallocation for short elements. Null elements are appended as "null".
            val sb = StringBuilder(2 + 3 * length)
            sb.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    sb.append(", ")
                }
                val element = self[offset + i]
                // Identity check (===): an element that is the collection itself prints as a
                // placeholder instead of recursing into its own toString. Example: elements "a"
                // and the collection give "[a, (this Collection)]".
                if (element === collection) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(element)
                }
            }
            sb.append("]")
            return sb.toString()
        }

     // Precedence runs transform first, then CharSequence and Char appended directly, then
     // toString. A null value with no transform appends "null" through Kotlin's Any?.toString.
     @Throws(IOException::class)
        @JvmStatic
        fun appendValue(buffer: StringBuilder, value: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                transform != null -> buffer.append(transform(value))
                value is CharSequence -> buffer.append(value)
                value is Char -> buffer.append(value)
                else -> buffer.append(value.toString())
            }
        }
        // Returns null for a null or empty string, or when splitting on ":" does not give exactly
        // two parts. Example: "host:8080" gives host "host" and port 8080, while "a:b:c" gives
        // null.
        @JvmStatic
        fun parseProxyServer(proxyServer: String?): ProxySeverParameter? {
            if (!TextUtils.isEmpty(proxyServer)) {
                val hosts = proxyServer!!.split(":".toRegex())
                    .toTypedArray()
                if (hosts.size == 2) {
                    val parameter = ProxySeverParameter()
                    parameter.setHost(hosts[0])
                    try {
                        // A non-numeric port is only printed. The parameter is still returned,
                        // with its port left unset.
                        parameter.setPort(hosts[1].toInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The protocol is chosen from the raw string: a ":443" suffix gives 1 and any
                    // other port gives 0. Example: "host:443" gives protocol 1.
                    parameter.setProtocol(if (proxyServer.endsWith(":443")) 1 else 0)
                    return parameter
                }
            }
            return null
        }

        // Fills in the MQTT host and port on the parameter passed in, creating a new one only when
        // a valid "host:port" arrives with a null parameter. For empty or malformed input, the
        // incoming parameter, possibly null, is returned unchanged. This lets it take the result
        // of parseProxyServer.
        @JvmStatic
        fun parseMqttServer(mqtt: String?, parameter: ProxySeverParameter?): ProxySeverParameter? {
            var parameter = parameter
            if (!TextUtils.isEmpty(mqtt)) {
                val hosts = mqtt!!.split(":".toRegex())
                    .toTypedArray()
                if (hosts.size == 2) {
                    if (parameter == null) {
                        parameter = ProxySeverParameter()
                    }
                    parameter.setMqttHost(hosts[0])
                    try {
                        parameter.setMqttPort(hosts[1].toInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return parameter
        }
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. Example: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.
        @JvmStatic
        fun dpToPx(dp: Int, context: Context): Int {
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }
        // An exact string comparison, so any role other than "owner", including null or a
        // different letter case, counts as not owner.
        @JvmStatic
        fun HomeChannelInfo.isNotOwner(): Boolean{
            return this.role != "owner"
        }
        // Checks only this view's own flag, not whether its ancestors are shown.
        @JvmStatic
        fun View.isVisible(): Boolean {
            return this.visibility == View.VISIBLE
        }

        // Chooses a branch from alarmInfo.viewAction. A value that matches no branch does nothing.
        @JvmStatic
        fun handleAlarmViewAction(
            alarmInfo: UniAlarmMessageInfo,
            isDeviceOrBs: Boolean
        ) {
            // A childId of "-1" is what lets the subpageView branch proceed even when isDeviceOrBs
            // is false.
            val isChatOrSubscribe = alarmInfo.childId == "-1"
            when (alarmInfo.viewAction) {
                "detailsView" -> {

                }
                "deviceHomeView" -> {

                }
                "picturesView" -> {
                    val bundle = Bundle()

                }
                "linkageView" -> {
                    if (isDeviceOrBs) {
                        val intent = Intent()

                    }


                }
                "callView" -> {
                    // The call id is the current time in milliseconds, so two calls dispatched
                    // within the same millisecond get the same id.
                    val customerId: Long = System.currentTimeMillis()
                    val callParam = CallParam()
                    callParam.did = alarmInfo.deviceId
                    callParam.pid = alarmInfo.productId
                    callParam.cid = alarmInfo.childId
                    callParam.callId = customerId.toString()
                    callParam.msgTime = alarmInfo.time
                    CallDispatchHandler.dispatchCall(callParam)
                }
                "recordView" -> {
                    // The record parameters carry the device, product and child ids. The full
                    // alarmInfo is passed alongside them to finishCallAndSend.
                    val recordParam = VideoRecordParam()
                    recordParam.did = alarmInfo.deviceId
                    recordParam.pid = alarmInfo.productId
                    recordParam.cid = alarmInfo.childId
                    VideoRecordDispatchHandler.finishCallAndSend(recordParam, alarmInfo)
                }
                "subpageView" -> {
                    if (isDeviceOrBs || isChatOrSubscribe) {
                        val subpageId: String = alarmInfo.childType
                        val intent = Intent()


                    }
                }
            }
        }

        // Returns an empty string only when all five checked fields are empty. The remaining
        // fields do not take part in that check. Otherwise it builds a JSON object from the
        // LiveDownloadCallback fields and returns it Base64-encoded.
        @JvmStatic
        fun buildClientInfo(): String {
            return if ("" == LiveDownloadCallback.uaAppName && "" == LiveDownloadCallback.uaAppVersion
                && "" == LiveDownloadCallback.uaClientOsVersion && "" == LiveDownloadCallback.uaPlatform && "" == LiveDownloadCallback.uaLanguage) {
                ""
            } else {
                val json = JSONObject()
                try {
                    json.put("clientType", LiveDownloadCallback.uaAppName)
                    json.put("clientVersion", LiveDownloadCallback.uaAppVersion)
                    json.put("clientOV", LiveDownloadCallback.uaClientOsVersion)
                    json.put("clientOS", LiveDownloadCallback.uaOsVersion)
                    json.put("terminalModel", LiveDownloadCallback.uaPlatform)
                    json.put("terminalId", LiveDownloadCallback.uaLanguage)
                    json.put("appid", LiveDownloadCallback.uaChannel)
                    json.put("project", LiveDownloadCallback.uaDeviceId)
                    json.put("language", LiveDownloadCallback.uaTimeZone)
                    json.put("clientProtocolVersion", LiveDownloadCallback.uaNetworkType)
                    json.put("ttid", LiveDownloadCallback.uaSdkVersion)
                    // ZONE_OFFSET is the raw offset in milliseconds, without daylight saving.
                    // Dividing by 1000 gives seconds. Example: a zone at UTC+8 gives 28800000 /
                    // 1000 = "28800".
                    json.put(
                        "timezoneOffset",
                        (Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 1000)
                            .toString()
                    )
                    json.put("terminalBrand", LiveDownloadCallback.uaTerminalBrand)
                } catch (e: JSONException) {
                    // Any JSONException abandons the whole object and returns an empty string, the
                    // same value as the no-data case.
                    e.printStackTrace()
                    return ""
                }
                // toByteArray uses UTF-8 by default in Kotlin, so the JSON text is encoded as its
                // UTF-8 bytes.
                Base64.encode(json.toString().toByteArray())
            }
        }
         // @JvmField exposes this as a plain static field that any caller can replace. It starts
         // as null, so readers must handle the unset case.
         @JvmField
         var converter: LCSDK_Convert? = null

        // Appends a fixed suffix to the package name. Example: package com.example.app gives
        // "com.example.app.fileprovider".
        @JvmStatic
        fun getFileProviderAuthority(activity: Activity): String {
            return activity.packageName + ".fileprovider"
        }
        // The psk goes through Md5Helper.md5Hex (lowercase MD5) only when it is non-empty, differs from
        // did, and deviceState isn't 3. Otherwise it is returned unchanged.
        @JvmStatic
        fun encodePskIfNeeded(deviceState: Int, did: String, psk: String): String {
            return if (psk.isNotEmpty() && did != psk && deviceState != 3) Md5Helper.md5Hex(psk) else psk

        }
       // With a positive step and start < end, returns the largest value ≤ end that is congruent
       // to start modulo step. With a negative step and start > end, returns the smallest value ≥
       // end congruent to start modulo |step|. In every other case it returns end unchanged, and a
       // zero step throws.
       @JvmStatic
       fun alignToStep(start: Int, end: Int, step: Int): Int {
            if (step > 0) {
                if (start<end)
                {
                    // Kotlin's % keeps the sign of the dividend, so each remainder is shifted into
                    // [0, step). Example: start 2, end 10, step 3 gives mod1 = 1, mod2 = 2 and
                    // diffMod = (1 - 2) % 3 = -1, corrected to 2, so the result is 10 - 2 = 8.
                    // Both 8 and 2 leave remainder 2 when divided by 3.
                    val mod1 = (end % step).let { if (it < 0) it + step else it }
                    val mod2 = (start % step).let { if (it < 0) it + step else it }
                    val diffMod = ((mod1 - mod2) % step).let { if (it < 0) it + step else it }
                    return end - diffMod
                }
            }else if(step < 0){
                 if(start >end){

                    // Mirrors the positive case with the roles of start and end swapped. Example:
                    // start 10, end 2, step -3 gives mod1 = 1, mod2 = 2 and diffMod = 2, so the
                    // result is 2 + 2 = 4. Both 4 and 10 leave remainder 1 when divided by 3.
                    val absStep = -step
                    val mod1 = (start % absStep).let { if (it < 0) it + absStep else it }
                    val mod2 = (end % absStep).let { if (it < 0) it + absStep else it }
                    val diffMod = ((mod1 - mod2) % absStep).let { if (it < 0) it + absStep else it }
                    return end + diffMod
                }
            }
            else
            {
                throw IllegalArgumentException("Step is zero.")
            }
            // Reached when the direction of start and end does not match the sign of step, for
            // example step 3 with start ≥ end.
            return end
        }
        // Translates an SDK error string into an app code from a separate table per channel. Any
        // channel without a table returns 100002. Each inner when compares strings with equals, so
        // a null error never matches a listed code and takes that channel's else branch.
        @JvmStatic
        fun mapErrorCode(
            channel: Int,
            lcSdkError: String?
        ): Int {
            return when (channel) {
                0 -> {
                    // Example: channel 0 with "408001" gives 1019. Null or any unlisted string
                    // gives 1999.
                    when (lcSdkError) {
                        "0" -> 1002
                        "1" -> 1003
                        "2" -> 1004
                        "3" -> 1005
                        "4" -> 1006
                        "5" -> 1007
                        "6" -> 1008
                        "7" -> 1009
                        "8" -> 1010
                        "9" -> 1011
                        "10" -> 1012
                        "11" -> 1013
                        "12" -> 1014
                        "99" -> 1015
                        "100" -> 1016
                        "101" -> 1017
                        "102" -> 1018
                        "408001" -> 1019
                        "408002" -> 1020
                        "504008" -> 1021
                        "120000" -> 1022
                        "602019" -> 1023
                        "-1" -> 1001
                        else -> 1999
                    }
                }
                1 -> {
                    when (lcSdkError) {
                        "0" -> 4001
                        "1" -> 4002
                        "2" -> 4003
                        "3" -> 4004
                        "4" -> 4005
                        "5" -> 4006
                        "6" -> 4007
                        "7" -> 4008
                        "11" -> 4009
                        "13" -> 4010
                        "14" -> 4011
                        "15" -> 4012
                        else -> {
                            // Integer.valueOf throws NumberFormatException for null or non-numeric
                            // text. That exception is caught and printed, and the branch falls
                            // through to 4999. Example: "-5" gives 4001, "20" gives 4999 and "abc"
                            // gives 4999.
                            try {
                                // Unlisted negative codes map to the first code of this channel.
                                if (Integer.valueOf(lcSdkError) < 0) return 4001
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            4999
                        }
                    }
                }
                2 -> {
                    when (lcSdkError) {
                        "-1" -> 2001
                        else -> 2999
                    }
                }
                3 -> {
                    when (lcSdkError) {
                        "0" -> 5000
                        "-1" -> 5001
                        "100" -> 5002
                        "199" -> 5003
                        "217" -> 5017
                        "220" -> 5018
                        "201" -> 5004
                        "202" -> 5005
                        "203" -> 5006
                        "204" -> 5007
                        "205" -> 5008
                        "206" -> 5009
                        "207" -> 5010
                        "208" -> 5011
                        "209" -> 5012
                        "210" -> 5013
                        "211" -> 5014
                        "212" -> 5015
                        "213" -> 5016
                        else -> 5999
                    }
                }
                5 -> {
                    when (lcSdkError) {
                        "-1" -> 3001
                        "1000" -> 3002
                        "2000" -> 3003
                        "3000" -> 3004
                        "4000" -> 3005
                        "5000" -> 3006
                        "400000" -> 3007
                        "401000" -> 3008
                        "403000" -> 3009
                        "404000" -> 3010
                        "408000" -> 3011
                        "408100" -> 3022
                        "500000" -> 3012
                        "503000" -> 3013
                        "503001" -> 3014
                        "503006" -> 3015
                        "503007" -> 3016
                        "503008" -> 3017
                        "503009" -> 3018
                        "503034" -> 3029
                        "503036" -> 3030
                        "550037"->3031
                        "504000"->3019
                        "504015"->3023
                        "1000000"->3020
                        "1000005"->3021
                        "602017"->3025
                        "16390"->3026
                        "16392"->3028
                        "130000"-> 3024
                        else -> 3999
                    }
                }
                6 -> {
                    // Most listed codes map to the code plus 400000: "204012" gives 604012. "1000"
                    // and "2000" are the exceptions, giving 599000 and 598000.
                    when (lcSdkError) {
                         "1000"->599000
                         "2000"->598000

                        "200000"->600000
                        "201000"->601000
                        "202000"->602000
                        "202015"->602015
                        "203000"->603000
                        "203018"->603018
                        "204000"->604000
                        "204012"->604012
                        "204013"->604013
                        "204024"->604024
                        "204025"->604025
                        "204027"->604027
                        "204028"->604028
                        "204029"->604029
                        "205000"->605000
                        "205001"->605001
                        "205002"->605002
                        "206000"->606000
                        "206006"->606006
                        "206007"->606007
                        "206010"->606010
                        "206011"->606011
                        "206016"->606016
                        "206017"->606017
                        "206026"->606026
                        "206030"->606030
                        "206031"->606031
                        "206032"->606032
                        "206033"->606033
                        "206034"->606034
                        "206035"->606035
                        "206036"->606036
                        "206037"->606037
                        "206038"->606038
                        "206039"->606039
                        "206040"->606040
                        "206041"->606041
                        "206042"->606042
                        "206043"->606043
                        "206044"->606044
                        "207000"->607000
                        "207019"->607019
                        "207020"->607020
                        "207021"->607021
                        "207022"->607022
                        "208000"->608000
                        "208008"->608008
                        "209000"->609000
                        "209009"->609009
                        "209014"->609014
                        "210000"->610000
                        "210003"->610003
                        "210004"->610004
                        "210005"->610005
                        "211000"->611000
                        "211023"->611023



                        else ->  try {
                            // Unlisted numeric strings are returned as their own integer value.
                            // Example: "999" gives 999. A null error makes !! throw
                            // NullPointerException, and both that and non-numeric text land in the
                            // catch, which returns 600000.
                            lcSdkError!!.toInt()
                        } catch (e: Exception) {
                            600000
                        }
                    }
                }
                99 ->{
                    // Several input codes share one result, for example "1000" and "10000" both
                    // give 10000, so the result cannot always be mapped back to a single SDK code.
                    // Null or unlisted input gives 19999.
                    when(lcSdkError)
                    {
                        "-1"->9999
                        "-2"->9998
                        "500"-> 10003
                        "1000"-> 10000
                        "1002"-> 10002
                        "1107"-> 10008
                        "1112"-> 10028
                        "1200"-> 10010
                        "1311"-> 11002
                        "1321"-> 11001
                        "2004"-> 10027
                        "9000"-> 10006
                        "9025"-> 10004
                        "9026"-> 10005
                        "9050"-> 11003
                        "-1001"-> 19006
                        "-1002"-> 19007
                        "400"-> 19001
                        "401"-> 19002
                        "404"-> 19003
                        "412"-> 19004
                        "14211"-> 19005
                        "10000"-> 10000
                        "10001"-> 10001
                        "10002"-> 10002
                        "10003"-> 10003
                        "10005"-> 10004
                        "10006"-> 10005
                        "10007"-> 10006
                        "10008"-> 10007
                        "10009"-> 10008
                        "10010"-> 10009
                        "11000"-> 10010
                        "11001"-> 10011
                        "11002"-> 10012
                        "11003"-> 10013
                        "11005"-> 10014
                        "11006"-> 10015
                        "11007"-> 10016
                        "11008"-> 10017
                        "11009"-> 10018
                        "11010"-> 10019
                        "11011"-> 10020
                        "11012"-> 10021
                        "11013"-> 10022
                        "11014"-> 10023
                        "11015"-> 10024
                        "11016"-> 10025
                        "12000"-> 10026
                        "12001"-> 10027
                        "12002"-> 10028
                        "12100"-> 10029
                        "13002"-> 11001
                        "13003"-> 11002
                        "13005"-> 11003
                        "13009"-> 11004
                        "13010"-> 11005
                        "13013"-> 11006
                        "13017"-> 11007
                        "13018"-> 11008
                        "13019"-> 11009
                        "13020"-> 11010
                        "13025"-> 11011
                        "13026"-> 11012
                        "13031"-> 11013
                        "13207"-> 11014
                        "13300"-> 11015
                        "13301"-> 11016
                        "13700"-> 11017
                        "13701"-> 11018
                        "13702"-> 11019
                        "13703"-> 11020
                        "13704"-> 11021
                        "13705"-> 11022
                        "13706"-> 11023
                        "13707"-> 11024
                        "13708"-> 11025
                        "13800"-> 11026
                        "13801"-> 11027
                        "13802"-> 11028
                        "13900"-> 11029
                        "13902"-> 11030
                        "13903"-> 11031
                        "13904"-> 11032
                        "13905"-> 11033
                        "13906"-> 11034
                        "13907"-> 11035
                        "13908"-> 11036
                        "13914"-> 11037
                        else ->{
                            19999
                        }




                    }
                }
                8 ->
                {
                    when (lcSdkError)
                    {
                        "1000"->701000
                        "2000"->702000
                        "3000"->703000
                        "4000"->704000
                        "5000"->705000
                        "6000"->706000
                        "7000"->707000

                        else ->try {
                            // Same fallback as channel 6: unlisted numeric strings pass through as
                            // integers, while null or non-numeric text gives 709999.
                            lcSdkError!!.toInt()
                        } catch (e: Exception) {
                            709999
                        }

                    }
                }

                else -> 100002
            }
        }
        // Passes the level to ToastUtil.showMessage. Any exception is printed and swallowed, so
        // callers never see a failure.
        @JvmStatic
        fun setLibraryLevel(level: Int){
            try
            {
                ToastUtil.showMessage(level)
            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }
        }
        // Passes the name to ToastUtil.showText. As in setLibraryLevel, any exception is printed
        // and swallowed.
        @JvmStatic
        fun setLibraryName(libraryName: String){
            try
            {
                ToastUtil.showText(libraryName)
            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }
        }
        // Intentionally does nothing with the suspended frame.
        @JvmStatic
        fun ignoreFrame(frame: Continuation<*>) {
        }
         @JvmStatic
         fun reportDoubleSubscription(klass: Class<*>) {
            // Class.name is the binary name, so nested classes appear with a "$" separator in the
            // message.
            val name = klass.name
            // The violation goes to RxJavaPlugins.onError instead of being thrown here.
            RxJavaPlugins.onError(ProtocolViolationException("It is not allowed to subscribe " +
                    "with a(n) $name multiple times. " +
                    "Please create a fresh instance of $name " +
                    "and subscribe that to the target source " +
                    "instead."))
        }

        // Clears indices fromIndex up to but not including toIndex, which drops the array's
        // references to those elements. When fromIndex ≥ toIndex the loop does not run, and
        // indices outside the array throw ArrayIndexOutOfBoundsException.
        @JvmStatic
        fun Array<Any?>.nullifyRange(fromIndex: Int /* inclusive */, toIndex: Int /* exclusive */) {
            for (i in fromIndex until toIndex)
                this[i] = null
        }
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        fun findSegmentIndex(byteString: SegmentedByteString, pos: Int): Int {
            val segments = byteString.segments
            // The search reads only the first segments.size entries of directory, each being the
            // cumulative end offset of the matching segment.
            val directory = byteString.directory

            // Example with directory ends 3, 7, 10: pos 2 gives target = 3, an exact hit on segment 0.
            // pos 3 gives target = 4, a miss whose insertion point is 1, the segment covering bytes 3
            // to 6.
            val target = pos + 1

            var left = 0
            // Binary search over the segment indices, comparing target with each cumulative end.
            var right = segments.size - 1

            while (left <= right) {
                // Unsigned shift by one halves the sum as if it were non-negative, which avoids a
                // negative midpoint if left + right overflows Int.
                val mid = (left + right) ushr 1

                val segmentOffset = directory[mid]

                when {
                    target < segmentOffset -> right = mid - 1
                    target > segmentOffset -> left = mid + 1
                    else -> return mid
                }
            }
            // A miss is reported as -(insertion point) - 1; the segment is the insertion point.
            val index = -left - 1
            // Because left is never negative, index is always negative here. inv() therefore turns
            // it back into left, the insertion point.
            return if (index >= 0) index else index.inv()
        }
    }
override fun onError2(e: Exception) {

}

    /**
     * Accepts a socket purely by the package prefix of its runtime class name, without loading or
     * checking any class.
     */
    override fun matchesSocket(socket: SSLSocket): Boolean {
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.");
    }

    /**
     * Climbs the superclass chain from the socket's runtime class to the class named
     * OpenSSLSocketImpl. AndroidSocketAdapter is then built for that base class rather than for
     * the concrete subclass.
     */
    override fun create(socket: SSLSocket): SocketAdapter {
        var clazz: Class<*> = socket.javaClass
        val socketClass=clazz
        while(clazz.simpleName != "OpenSSLSocketImpl")
        {
            // When the chain ends at a null superclass without a match, throws AssertionError
            // naming the original socket class saved in socketClass.
            clazz=clazz.superclass ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type "+socketClass)
        }
        @Suppress("UNCHECKED_CAST")
        return AndroidSocketAdapter(clazz as Class<in SSLSocket>)
    }

  /**
   * On success, builds a privacy report with agree status 1, the current account's user id and the
   * current time in milliseconds, then sends it with report().
   */
  override  fun onSuccess(response: Any) {
        var service= MainActivity.state
        AndroidUserPrivacyReport().setPrivacyVersion("20250323").setPrivacyUserId(kotlinx.serialization.AppServices.requireAccountProvider().getUserId())
                .setPrivacyAgreeStatus(1).setPrivacyOperateTime(System.currentTimeMillis()).report()
    }

}
