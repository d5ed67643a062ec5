/*
 * Adapts events from the LCSDK conversion and download listeners and from the NetSDK time-download
 * position callback into five open report methods that subclasses override. Progress, completion
 * and most errors flow through those methods, but key-error status codes fail the owning
 * DownloadWorker task directly. The companion object keeps process-wide client user-agent values
 * and a lazily cached civil client. setUaExtInfo, setUaInfo and addCertificate store their values,
 * resolve that client and then push the data to TelberenClientEnvironment, swallowing failures.
 * Two string helpers measure display width and mask the middle of a string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.download.callback

import android.support.v4.media.OneLineHelpers
import android.text.TextUtils
import com.company.NetSDK.CB_fTimeDownLoadPosCallBack
import com.company.NetSDK.NET_RECORDFILE_INFO
import com.telberen.client.TelberenClientEnvironment
import com.telberen.utils.ssl.TrustAllX509TrustManager
import com.lorreno.lcsdk.LCSDK_ConvertListener
import com.lorreno.lcsdk.LCSDK_DownloadListener
import app.civil.CivilProvider
import app.download2.DownloadWorker
import app.network2.NetworkTags
import app.util.AppUtils
import app.util.Logger

/**
 * Only the two conversion callbacks read callbackType, and each of its values leads to the same
 * report call; the download callbacks ignore it.
 */
abstract class LiveDownloadCallback (val callbackType: Int) : LCSDK_ConvertListener, LCSDK_DownloadListener, CB_fTimeDownLoadPosCallBack {

    // R8 had merged the serialization library's decoder base (StreamingJsonDecoder's) into this
    // class; the library keeps its own, and none of the download callbacks is a decoder, so they
    // carry only the report methods below.

    // Each subclass overrides the reports of the events it receives (a download reports no
    // conversion); the others are ignored.
    open fun reportConvertError(value: Int) {}

    open fun reportConvertProgress(value: Int) {}

    open fun reportError(value: Int) {}

    open fun reportFinished() {}

    open fun reportProgress(downloadSize: Long, finishSize: Long, totalSize: Long) {}

    override fun onConvertError(code: Int) {
        when (callbackType) {
            4 -> reportConvertError(code)
            else -> reportConvertError(code)
        }
    }

    override fun onConvertProgress(progress: Int) {
        when (callbackType) {
            4 -> reportConvertProgress(progress)
            else -> reportConvertProgress(progress)
        }
    }

    override fun onDownloadReceiveData(handle: Int, receivedSize: Int) {
        // The running byte count is the only value this path has, so finishSize and totalSize are
        // passed as -1.
        reportProgress(receivedSize.toLong(), -1L, -1L)
    }

    override fun onDownloadState(handle: Int, code: String, state: Int) {
        Logger.debug("LCDownLoadCallback", "onPlayerResult code:$code")
        // Branches are tried in order, and && binds tighter than ||, so the first branch finishes
        // on (code 2, state 1) or (code 1, state 3). For example, code "0" with state 1 reaches
        // reportError(0), while code "0" with state 3 matches nothing and is ignored.
        when {
            // code must parse as an Int: this condition calls code.toInt() before state is
            // checked, so a non-numeric code throws NumberFormatException even when state is 99.
            code.toInt() == 2 && state == 1 || code.toInt() == ("1").toInt() && state == 3 -> {
                reportFinished()
            }
            code.toInt() == 0 && state == 1 -> {
                reportError(code.toInt())
            }
            (code.toInt() == 14 || code.toInt() == 15 || code.toInt() == 11) && state == 1 -> {
                // Key error: mark the task as failed and notify the manager
                val errorCode = code.toInt()
                // The cast is a precondition of this branch: a subclass other than
                // DownloadWorker.ProgressCallback2 throws ClassCastException on codes 14, 15 or 11
                // with state 1.
                val callback = this as DownloadWorker.ProgressCallback2
                val listener = callback.worker.manager
                Logger.debug("DownloadTask", "DownLoadKeyError:" + callback.worker.task.localPath)
                // The task's status and fileType are set before manager.onError receives it, so
                // the manager sees the updated fields; stop with the same code runs only after
                // that.
                callback.worker.task.status = 3
                val worker = callback.worker
                val task = worker.task
                task.fileType = 11
                worker.manager.onError(errorCode, task)
                callback.worker.stop(errorCode)
                return
            }
            state == 99 -> {

                val errorCodes = AppUtils.errorCodes
                var isError = false
                var index = 0
                // Only the first 12 entries of AppUtils.errorCodes are compared, so the list needs
                // at least 12. A match hands code to AppUtils.handleErrorCode with -1; otherwise,
                // for example, code "7" calls reportError(7).
                while (index < 12) {
                    if (TextUtils.equals(code, errorCodes[index])) {
                        isError = true
                        break
                    }
                    ++index
                }

                if (isError) {
                    AppUtils.handleErrorCode(-1, code)
                } else {
                    reportError(code.toInt())
                }

            }
            else -> {
            }
        }
    }

    companion object {
        var uaExtInfo: String? = ""
        var uaAppName: String? = ""
        var uaOsVersion: String? = ""
        var uaDeviceId: String? = ""
        var uaToken: String? = ""
        var uaNetworkType: String? = ""
        var uaLanguage: String? = ""
        var uaExtTag: String? = ""
        var uaSdkVersion: String? = ""
        var uaExtValue: String? = ""
        var uaChannel: String? = ""
        @JvmField
        var uaTimeZone: String? = null
        var uaScreenSize: String? = null
        var uaExtKey: String? = null
        var uaCountry: String? = null
        var uaUserLabel: String? = null
        var uaBrand: String? = ""
        @JvmField
        var uaBuild: String? = ""
        var uaProtocolVersion: String? = "1.0"
        var uaPlatform: String? = ""
        /**
         * Shared by every instance through the companion; getCivilClient fills it on the first
         * lookup that returns a non-null client.
         */
        var cachedCivilClient: InstanceHolder? = null

        // The client-UA values under the names the request builders read (client version, OS
        // version, brand, terminal name) and those the client setup writes.
        @JvmField
        var uaAppVersion: String? = ""
        @JvmField
        var uaClientOsVersion: String? = ""
        @JvmField
        var uaTerminalBrand: String? = null
        @JvmField
        var uaTerminalName: String? = null
        @JvmField
        var uaApiVersion: String? = "1.5"
        @JvmField
        var uaTtid: String? = null
        @JvmField
        var uaLoginType: String? = ""
        @JvmField
        var uaProject: String? = ""
        @JvmField
        var uaClientVersion: String? = ""

        @JvmStatic
        fun getCivilClient(): InstanceHolder? {
            // A null client is not cached, so the route lookup repeats on the next call; the cast
            // throws if navigation returns null or another type.
            if (cachedCivilClient == null) {
                val civilProvider = OneLineHelpers.navigation("/lchttprest/ICivilClient") as CivilProvider
                cachedCivilClient = civilProvider.client
            }
            return cachedCivilClient
        }

        // Counts ASCII characters as one unit and all others as two
        @JvmStatic
        fun measureWidth(text: String): Int {
            var result = 0
            var i = 0
            while (i < text.length) {
                val ch = text[i]
                // Only chars strictly between U+0000 and U+007F add 1, so NUL and DEL add 2. Width
                // counts UTF-16 chars: "ab中" gives 1+1+2 = 4, an emoji stored as a surrogate pair
                // adds 4, and an empty string gives 0.
                if (ch > '\u0000' && ch < '\u007f') result += 1 else result += 2
                i++
            }
            return result
        }

        /**
         * Longer than 5 chars keeps the first 3 and last 2 with one * per hidden char: "abcdefgh"
         * (8) becomes "abc***gh", and length 6 gives a single *. Strings of 5 chars or fewer come
         * back unchanged.
         */
        fun maskString(originStr: String): String {
            if (originStr.length > 5) {
                val sb = StringBuilder()
                var i = originStr.length - 5
                while (i > 0) {
                    sb.append("*")
                    i--
                }
                return originStr.substring(0, 3) + sb.toString() + originStr.substring(originStr.length - 2)
            }
            return originStr
        }

        @JvmStatic
        fun setUaExtInfo(terminalName: String?, country: String?) {
            // The fields are written before anything external runs, so they hold the new values
            // even if the calls below fail. terminalName lands in both uaTerminalName and
            // uaExtKey.
            uaTerminalName = terminalName
            uaExtKey = terminalName
            uaCountry = country
            uaUserLabel = ""
            try {
                // The result is discarded; the call only makes sure the client is resolved and
                // cached. An Exception here skips the environment update, and the catch swallows
                // it silently, as it does any failure from the update itself.
                getCivilClient()
                TelberenClientEnvironment.setClientUaExtInfo(terminalName, country, "")
            } catch (_: Exception) {
            }
        }

        /**
         * Arguments go to fields by position, not by name. For example, type goes to uaExtInfo,
         * version to uaAppName, and terminalBrand to uaTimeZone.
         */
        @JvmStatic
        fun setUaInfo(type: String?, version: String?, osVersion: String?, osName: String?, terminalModel: String?, terminalId: String?, channel: String?, project: String?, language: String?,
                      loginType: String?, timezone: String?, terminalBrand: String?) {
            uaExtInfo = type
            uaAppName = version
            uaOsVersion = osVersion
            uaDeviceId = osName
            uaToken = terminalModel
            uaNetworkType = terminalId
            uaLanguage = channel
            uaExtTag = project
            uaSdkVersion = language
            uaExtValue = loginType
            uaChannel = timezone
            uaTimeZone = terminalBrand
            // version, osVersion and terminalBrand are each stored in two fields, the positional
            // one above and the matching @JvmField one.
            uaAppVersion = version
            uaClientOsVersion = osVersion
            uaTerminalBrand = terminalBrand
            try {
                // The same pattern as setUaExtInfo applies: the fields are already written, and a
                // failing lookup or setClientUaInfo is swallowed without a log.
                getCivilClient()
                TelberenClientEnvironment.setClientUaInfo(type, version, osVersion, osName, terminalModel, terminalId, channel, project, language, loginType, timezone, terminalBrand)
            } catch (_: Exception) {
            }
        }

        fun addCertificate(cert: String?) {
            // A null cert is ignored. The outer catch covers a failing client lookup, which skips
            // both registrations. The inner catch covers addCert and addCa, and if addCert throws,
            // addCa does not run. Both catch Throwable and log the same UAH-prefixed message.
            if (cert != null) {
                try {
                    getCivilClient()
                    try {
                        TrustAllX509TrustManager.addCert(cert)
                        TelberenClientEnvironment.addCa(cert)
                    } catch (e: Throwable) {
                        NetworkTags.uaTag.error("UAH$e")
                    }
                } catch (e: Throwable) {
                    NetworkTags.uaTag.error("UAH$e")
                }
            }
        }
    }

    /**
     * finishSize -2 reports an error and -1 reports completion. Any other value reports progress
     * scaled by 1024, so 3 becomes 3072. The product is computed as Long, so it does not wrap.
     */
    override fun invoke(handle: Long, totalSize: Int, finishSize: Int, index: Int, recordInfo: NET_RECORDFILE_INFO?) {
        Logger.debug("29217", "invoke(DownLoadCallback.java:67)------->>finishSize:" + finishSize + "  dwTotalSize::" + totalSize)
        if(finishSize != -2){
            if(finishSize != -1){
                // Here downloadSize is -1, the reverse of onDownloadReceiveData, which fills only
                // downloadSize.
                reportProgress(-1L, finishSize.toLong() * 1024, totalSize.toLong() * 1024)
            }else{
                reportFinished()
            }
        }else{
            reportError(0)
        }
    }
}
