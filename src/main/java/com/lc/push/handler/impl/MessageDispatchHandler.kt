/*
 * Routes one raw JSON push payload to handling by message type. dispatchMessage first matches the
 * raw msgType for callEvent, userWakeUp and three ignored types, each of which returns early.
 * Otherwise it uses the category from MessageParser.resolveMessageType to build a message info
 * object from the payload. Alarm, BLE, video and cloud album categories are then passed to
 * MiscHelpers.handleAlarmViewAction. The message field must be assigned before dispatchMessage or
 * doHandler is called; doHandler only logs the payload as unhandled.
 */
package com.lc.push.handler.impl

import android.text.TextUtils
import android.util.Log
import app.cloud.pwd.CommonUtils

import com.lc.push.message.MessageParser
import com.lc.push.message.PushMessageWrapper
import com.lc.push.message.UniAlarmMessageInfo
import com.lc.push.message.UniMessageInfo
import com.lc.push.message.UniSystemMessageInfo
import com.lc.push.message.UniUserPushMessageInfo

import event.DeviceEventMessage
import reflect2.MiscHelpers
import push2.PushRegistry
import push2.PushTopics
import event.PushEvent

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MessageDispatchHandler : PushEvent {

    /**
     * Only writes a warning containing the payload, and only when the push-topic logger is
     * enabled; it does no dispatching.
     */
    override fun doHandler() {

        val logger = PushTopics.msgLogger
        if (logger.config.enabled) {
            val text = CommonUtils.formatSafely("message can't be handler   \n message:%s", message)
            Log.w(logger.tag, text)
        }

    }

    /**
     * Raw JSON payload. It is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var message: String

    fun dispatchMessage() {
        val wrapper = PushMessageWrapper(message)
        val messageType = wrapper.messageType

        // The category is computed from the whole payload up front, but the first when can return
        // before it is used. For example, msgType "message" with no msgSource resolves to
        // "VideoMessage".
        val actualMessageType = MessageParser.resolveMessageType(messageType, wrapper)

        // Raw types are checked before categories, so a "callEvent" payload never reaches the
        // category branches even if it carries a skip object.
        when (messageType) {
            "callEvent" -> {
                val wrapper = PushMessageWrapper(message)
                val deviceId = wrapper.deviceId
                val channelId = wrapper.channelId
                val productId = wrapper.jsonObject.optString("productId")
                    .let { if (TextUtils.isEmpty(it)) wrapper.jsonObject.optString("pid") else it }
                // A call event reuses the general alarm parse, then overrides its type and view
                // action so it opens as a recorded video motion alarm, never treated as shared.
                val info = MessageParser.parseAlarmMessage(message)
                info.alarmMessageType = "videoMotion"
                info.viewAction = "recordView"
                MiscHelpers.handleAlarmViewAction(info, false)
                return

            }

            "offlineNotify", "applyUnbindDevice", "friendAddRequest" -> {
                // These types are dropped without any action.
                return
            }

            "userWakeUp" -> {
                // An absent userId posts "". The JSONObject constructor throws JSONException on
                // invalid JSON, and that exception is not caught here.
                val userId = lazy { JSONObject(message) }.value.optString("userId")
                EventBus.getDefault().post(DeviceEventMessage("event_message_user_wake_up", userId))
                return
            }
        }

        // Categories with no branch, such as "IOTMessage" and "DefaultMessage", fall through and
        // nothing happens.
        when (actualMessageType) {
            "GeneralAlarmMessage" -> {
                val eventcontent = MessageParser.parseAlarmMessage(message)
                // A non-empty msgApType, which parseAlarmMessage stores as childType, marks the
                // alarm as shared.
                val isShared = !TextUtils.isEmpty(eventcontent.childType)

                eventcontent.id
                eventcontent.productId
                eventcontent.deviceId
                eventcontent.childId
                eventcontent.time
                PushRegistry.handlers

                // The unread-count change event is posted before the alarm view action runs.
                EventBus.getDefault().post(DeviceEventMessage("event_message_unread_change"))

                MiscHelpers.handleAlarmViewAction(eventcontent, isShared)
            }

            "BleAlarmMessage" -> {
                val wrapper = PushMessageWrapper(message)
                val body = wrapper.notificationBody
                // A BLE alarm is built by hand rather than by parseAlarmMessage. Its childId is
                // fixed to "0", and its title comes from the alert body, so a payload with no
                // "alert" object throws here.
                val info = UniAlarmMessageInfo()
                info.deviceId = wrapper.deviceId
                info.childId = "0"
                info.time = wrapper.time
                info.alarmMessageType = wrapper.messageType
                info.name = wrapper.channelName
                info.title = body.content
                info.remark = wrapper.jsonObject.optString("msgRemark")
                info.viewAction = wrapper.viewAction
                info.setMsgType(UniMessageInfo.MsgType.BleAlarmMessage)
                MiscHelpers.handleAlarmViewAction(info, !TextUtils.isEmpty(info.childType))
            }

            "SystemMessage" -> {

                // The lazy delegate parses the payload once, on the first property read.
                val parsedMessage by lazy { JSONObject(message) }
                val eventcontent = UniSystemMessageInfo()
                eventcontent.content = parsedMessage.optString("msgContent")
                // The payload time is in seconds and is stored in milliseconds, so 1700000000
                // becomes 1700000000000.
                eventcontent.time = parsedMessage.optLong("time") * 1000
                eventcontent.title = parsedMessage.optString("msgTitle")
                eventcontent.id = parsedMessage.optLong("msgId")
                eventcontent.mMsgType = UniMessageInfo.MsgType.SystemMessage
                eventcontent.skipUrl = parsedMessage.optString("skipUrl")

            }

            "VideoMessage" -> {
                val wrapper = PushMessageWrapper(message)

                val info = UniAlarmMessageInfo()
                info.deviceId = wrapper.deviceId
                info.childId = wrapper.channelId
                info.time = wrapper.time
                info.id = wrapper.jsonObject.optLong("msgId")
                info.region = wrapper.jsonObject.optString("region")
                // A video message carries its record id and region from the payload and is always
                // passed as not shared.
                info.recordId = wrapper.jsonObject.optLong("recordId")
                info.name = wrapper.channelName
                info.viewAction = wrapper.viewAction
                info.mMsgType = UniMessageInfo.MsgType.VideoMessage
                MiscHelpers.handleAlarmViewAction(info, false)
            }

            "CloudAlbum" -> {
                val wrapper = PushMessageWrapper(message)
                val info = UniAlarmMessageInfo()
                info.deviceId = wrapper.deviceId
                info.childId = wrapper.channelId
                info.id = wrapper.jsonObject.optLong("msgId")
                info.token = wrapper.jsonObject.optString("msgToken")
                info.time = wrapper.time
                info.mMsgType = UniMessageInfo.MsgType.CloudAlbum
                // A cloud album stores the raw msgType in childType, for example "condensedAlarm".
                info.childType = wrapper.messageType
                info.name = wrapper.channelName
                info.viewAction = wrapper.viewAction
                MiscHelpers.handleAlarmViewAction(info, false)

            }

            "UserPushMessage" -> {
                val parsedMessage by lazy { JSONObject(message) }
                val eventcontent = UniUserPushMessageInfo()
                eventcontent.id = parsedMessage.optLong("msgId")
                eventcontent.time = parsedMessage.optLong("time") * 1000
                eventcontent.mMsgType = UniMessageInfo.MsgType.UserPushMessage
                eventcontent.skipUrl = parsedMessage.optString("skipUrl")

            }
        }

    }

}
