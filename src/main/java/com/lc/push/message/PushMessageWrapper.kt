/*
 * Gives typed read access to a raw push JSON string. The string is parsed lazily on first property
 * access and that one parsed object serves every getter. Invalid JSON therefore throws
 * JSONException at first access, not at construction. Most getters use optString or optLong, so
 * missing keys read as "" or 0. notificationBody instead requires an "alert" object.
 */
package com.lc.push.message

import org.json.JSONObject

class PushMessageWrapper(pushMessageContent: String) {

    /**
     * Each wrapper parses its string at most once, so callers that build a new wrapper parse
     * again.
     */
    val json = lazy { JSONObject(pushMessageContent) }

    val jsonObject: JSONObject
        get() = json.value

    val channelId: String
        get() = jsonObject.optString("msgChannelId")

    val channelName: String
        get() = jsonObject.optString("msgChannelName")

    val deviceId: String
        get() = jsonObject.optString("msgDeviceId").ifEmpty { jsonObject.optString("did") }

    val time: Long
        get() = jsonObject.optLong("time") * 1000

    val messageType: String
        get() = jsonObject.optString("msgType")

    val notificationBody: NotificationBody
        get() {
            // getJSONObject throws JSONException when "alert" is missing or is not an object.
            val alert = jsonObject.getJSONObject("alert")
            // The same fixed text is the default for both title and content when the body is
            // absent or empty.
            var title = "未知报警"
            var content = "未知报警"
            var time = ""
            if (alert.has("body")){
                val body = alert.optString("body")
                // A body without a newline is the content. "A\nB" gives title A, content B and
                // time "".
                if (body.contains("\n")){
                    val split = body.split("\n")
                    title = split[0]
                    if (split.size > 1) {
                        content = split[1]
                    }
                    if (split.size > 2) {
                        time = split[2]
                    }

                } else if (body.isNotEmpty()) {
                    content = body
                }
            }
            return NotificationBody(title, content, time)
        }

    val viewAction: String?
        get() =
            if (jsonObject.has("skip")){
                // Gives null when "skip" exists but is not an object, and "" when there is no
                // "skip" key. Otherwise it gives the view string, or "" if that key is absent.
                jsonObject.optJSONObject("skip")?.optString("view")
            }else ""
}
