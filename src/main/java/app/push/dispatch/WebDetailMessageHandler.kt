/*
 * Turns a web-detail push message into an Alarm entity, serializes it to JSON and encodes it.
 * Event time is formatted through a process-wide map of thread-local SimpleDateFormat instances
 * keyed by pattern. A lock on DateFormatCache guards that map, so each thread reuses its own
 * formatter for a pattern.
 */
package app.push.dispatch

import android.app.Activity
import android.text.TextUtils
import app.core.JsonUtil
import app.util.DateFormatCache
import app.util.DateFormatThreadLocal
import app.util.Logger
import codec.HashEncoder
import com.lc.push.dispatch.param.Alarm
import com.lc.push.dispatch.param.MsgWebDetailParam
import dispatch.ActionResultListener
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

class WebDetailMessageHandler : BaseMessageHandler() {
    override fun handle(ctx: Activity?, callback: ActionResultListener, data: Any?) {
        // The cast throws ClassCastException for any other data, including null.
        val msg = data as MsgWebDetailParam
        val entity = Alarm()
        entity.deviceId = msg.did
        entity.channelId = msg.cid
        entity.apId = msg.apid
        entity.alarmId = msg.alarmId.toLong()
        entity.type = msg.msgType
        val eventTime = msg.time.toLong()
        var pattern = "yyyy-MM-dd HH:mm:ss"
        var formattedTime = ""
        if (TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss")) {
            pattern = "yyyy-MM-dd HH:mm:ss.SSS"
        }
        val locale = Locale.getDefault()
        // One cached thread-local formatter per pattern
        val format: Format? = synchronized(DateFormatCache::class.java) {
            val formats = DateFormatCache.formats
            var local = formats[pattern] as ThreadLocal<SimpleDateFormat>?
            if (local == null) {
                local = DateFormatThreadLocal(locale, pattern) as ThreadLocal<SimpleDateFormat>
                if (local.get() != null) {
                    // The new thread-local is cached only when it yields a formatter, so a failed
                    // creation is tried again on the next message.
                    formats[pattern] = local
                }
            }
            local.get()
        }
        if (format != null) {
            try {
                // DateFormat accepts a Number and reads it as epoch milliseconds; a failure is
                // logged and leaves the time as the empty string.
                formattedTime = format.format(eventTime)
            } catch (e: IllegalArgumentException) {
                Logger.error("WebDetailMessageHandler", e.message)
            }
        }
        entity.time = formattedTime
        // A missing remark becomes a single space rather than null.
        entity.remark = if (msg.remark != null) msg.remark else " "
        entity.pageTitle = msg.name
        var json: String? = JsonUtil.toJson(entity)
        json = HashEncoder.encode(json!!.toByteArray(StandardCharsets.UTF_8))
        if (json != null && json != "") {
            try {
                // Runs only on a non-empty encoded string; an exception is printed and leaves the
                // hashed value in place.
                json = URLEncoder.encode(String(json.toByteArray(), Charset.forName("UTF-8")), "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
