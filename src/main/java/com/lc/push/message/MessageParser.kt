/*
 * Converts raw push JSON into typed alarm data and a category name. parseAlarmMessage reads fields
 * through PushMessageWrapper into a UniAlarmMessageInfo marked GeneralAlarmMessage.
 * resolveMessageType picks the category that MessageDispatchHandler switches on after its raw-type
 * checks.
 */
package com.lc.push.message

import android.text.TextUtils

object MessageParser {


    @JvmStatic
    fun parseAlarmMessage(message: String): UniAlarmMessageInfo {
        val messageWrapper = PushMessageWrapper(message)
        val body = messageWrapper.notificationBody
        val info = UniAlarmMessageInfo()
        info.deviceId = messageWrapper.deviceId
        // productId falls back to "pid" when productId is absent or empty.
        info.productId = messageWrapper.jsonObject.optString("productId")
            .let { if (TextUtils.isEmpty(it)) messageWrapper.jsonObject.optString("pid") else it }
        info.childId = messageWrapper.channelId
        info.time = messageWrapper.time
        info.id = messageWrapper.jsonObject.optLong("msgId")
        info.name = messageWrapper.channelName
        info.alarmMessageType = messageWrapper.messageType
        info.childType = messageWrapper.jsonObject.optString("msgApType")
        // The title needs an "alert" object in the payload. Without one, getJSONObject throws
        // JSONException and no info is returned.
        info.title = body.content
        // A missing msgLinkage reads as false.
        info.setHasLinkage(messageWrapper.jsonObject.optBoolean("msgLinkage"))
        info.remark = messageWrapper.jsonObject.optString("msgRemark")
        info.lrecordStopTime = messageWrapper.jsonObject.optString("msgLrecordStopTime")
        info.subType = messageWrapper.jsonObject.optString("subType")
        info.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage
        info.viewAction = messageWrapper.viewAction

        return info
    }

    @JvmStatic
    fun resolveMessageType(messageType: String, wrapper: PushMessageWrapper): String {
        val isIOTMessage =
            wrapper.jsonObject.has("msgSource") && ("iot".equals(
                wrapper.jsonObject.optString(
                    "msgSource"
                )
            ))
        if (isIOTMessage) {
            return "IOTMessage"
        }

        val isSystemMessage =
            wrapper.jsonObject.has("msgSource") && wrapper.jsonObject.optString("msgSource")
                .equals("system")
        if (isSystemMessage) {
            return "SystemMessage"
        }

        if (messageType == "bleLockOpenByShared") {
            return "BleAlarmMessage"
        }

        if (messageType == "message") {
            return "VideoMessage"
        }

        if (messageType == "condensedAlarm") {
            return "CloudAlbum"
        }

        val isUserPushMessage =
            wrapper.jsonObject.has("msgSource") && wrapper.jsonObject.optString("msgSource")
                .equals("user")
        if (isUserPushMessage) {
            return "UserPushMessage"
        }

        if (wrapper.jsonObject.has("skip")) {
            return "GeneralAlarmMessage"
        }
        return "DefaultMessage"
    }
}
