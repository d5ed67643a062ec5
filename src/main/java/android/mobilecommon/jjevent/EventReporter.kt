/*
 * Sends app-start analytics events and builds request signatures. An app-start call builds an
 * EventAppStartV3Bean on the calling thread and submits trackV3Log to AsyncExecutor. That task
 * turns the bean into Gson JSON, reparses it as a JSONObject and hands it to SensorsDataAPI under
 * the event name "Tracking". generateRequestSign works on its own: it MD5-hashes the account
 * phone, the device MAC (below Android Q only), the current time and the shared requestCounter,
 * and returns uppercase hex.
 */
package android.mobilecommon.jjevent

import android.mobilecommon.jjevent.bean.EventAppStartV3Bean
import android.os.Build
import android.text.TextUtils
import app.AsyncExecutor
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.serialization.AppServices
import org.json.JSONException
import org.json.JSONObject
import app.util.Logger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * Tracking utils
 */
object EventReporter {

    /**
     * Every generateRequestSign call increments this and mixes it into the hashed input, so two
     * signs made in the same millisecond still hash different inputs.
     */
    @JvmField
    var requestCounter = 0

    @JvmField
    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    @JvmStatic
    fun appStartReportV3tAsync () {
        // If isLoggedIn() returns null, comparing with == true counts it as logged out.
        val loginStatus = AppServices.requireAccountProvider().isLoggedIn() == true
        Logger.trace("appStartReportV3tAsync - isLogin: $loginStatus")
        if (loginStatus) {
            // getInstance() is called only for its effect; the returned instance is not kept.
            EventManagerSingleton.getInstance()
            val bean = EventAppStartV3Bean()
            // The bean is created on the caller's thread. Only serialization and sending run in
            // the submitted task.
            AsyncExecutor.submit2 {
                trackV3Log(bean)
            }

        } else {
            EventManagerSingleton.getInstance()
            val bean = EventAppStartV3Bean()
            AsyncExecutor.submit2 {
                trackV3Log(bean)
            }
        }
    }

    @JvmStatic
    fun appStartReportV3tAsync (startType: Int, startCost: Int) {
        val loginStatus = AppServices.requireAccountProvider().isLoggedIn() == true


        Logger.trace("appStartReportV3tAsync - isLogin: $loginStatus startType: $startType startCost: $startCost")
        // The start type and cost are set before either branch submits the task, so the task
        // always serializes a filled bean.
        val bean = EventAppStartV3Bean()
        bean.startType = startType
        bean.cost = startCost
        if (loginStatus) {
            EventManagerSingleton.getInstance()
            AsyncExecutor.submit2 {
                trackV3Log(bean)
            }
        } else {
            EventManagerSingleton.getInstance()
            AsyncExecutor.submit2 {
                trackV3Log(bean)
            }
        }
    }

    @JvmStatic
    fun trackV3Log(bean: Any?) {
        // Gson turns a null bean into the text "null", and JSONObject rejects it. A null bean
        // therefore ends in the catch below and no event is sent, as does any bean that serializes
        // to a JSON array or primitive.
        val data = gson.toJson(bean)
        val json: JSONObject
        try {
            json = JSONObject(data)
        } catch (e: JSONException) {
            e.printStackTrace()
            Logger.info("JJEvent", "V3 Log input invalid")
            return
        }

        // Every bean is sent under the same event name, so events are told apart only by their own
        // fields.
        SensorsDataAPI.sharedInstance().track("Tracking", json)
    }

    @JvmStatic
    fun generateRequestSign(): String {
        // The counter rises before hashing, so the first sign of the process uses 1.
        ++requestCounter
        var signInput: String? = ""
        try {
            // The MAC is read only below Android Q. On Q and later, or when reading throws, no MAC
            // part is added.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                signInput = DeviceUtils.getMacAddress()
            }
        } catch (e: Exception) {
            Logger.error("examplecorp", "macAddress get fail")
        }
        // The hashed input joins the fixed prefix, phone, MAC part, epoch milliseconds and counter
        // with no separators.
        signInput = "public-cloud-request" + AppServices.requireAccountProvider().getPhone() + signInput + System.currentTimeMillis() + requestCounter
        Logger.logCache("JJEvent", Thread.currentThread().id, signInput)
        //request sign
        var digest: ByteArray? = null
        if (!TextUtils.isEmpty(signInput)) {
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(signInput.toByteArray(charset = kotlin.text.Charsets.UTF_8))
                // MD5 yields 16 bytes, so a successful sign is 32 hex characters. If the algorithm
                // is missing, digest stays null and an empty string is returned.
                digest = md.digest()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
        }
        var requestSign = ""
        if (digest != null) {
            val sb = StringBuffer(digest.size)
            for (i in digest.indices) {
                // Masking with 0xFF drops the sign extension of negative bytes, so byte -1 becomes
                // 255 and prints "ff" rather than "ffffffff".
                var str = Integer.toHexString(digest[i].toInt() and 0xFF)
                // Single-digit values get a leading zero so every byte takes two characters: 0x0A
                // gives "a", which is padded to "0A".
                if (str.length < 2) {
                    sb.append(0)
                }
                str = str.uppercase(Locale.ROOT)
                sb.append(str)
            }
            requestSign = sb.toString()
        }
        return requestSign
    }

}
