/*
 * Handles a notification click broadcast by reporting it to the analytics tracker, then clearing
 * every notification and MessageReceiver's handlers when the action matches, and bringing the app
 * forward. It scans the recent tasks for one whose base activity belongs to this package. If it
 * finds one, that task is moved to the front; otherwise the package's launch intent is started
 * with the click intent's extras and a pushAction value. onReceive is final, so subclasses cannot
 * change this flow.
 */
package com.lc.push.push

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.OneLineHelpers

import androidx.annotation.RequiresApi

import app.util.Logger

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import org.json.JSONException
import org.json.JSONObject

import push.MessageReceiver

/**
 * 消息点击后的处理
 */
open class OnClickMessageReceiver : BroadcastReceiver() {
    @RequiresApi(Build.VERSION_CODES.Q)
    final override fun onReceive(context: Context?, intent: Intent?) {
        // The tracker is notified first, for every broadcast, before any action check.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (intent != null && "com.android.lc.ONCLICKMESSAGE" == intent.action) {
            MessageReceiver.handlers
            if (context != null) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Cancels all of this app's notifications and then empties the shared handlers
                // collection, so the two stay in step after a click.
                manager.cancelAll()
                MessageReceiver.handlers.clear()
            }
        }

        // The rest runs for any action and needs a non-null context, intent and extras; a
        // broadcast without extras throws here.
        val content = intent!!.extras!!.getString("MESSAGE_CONTENT")
        try {
            val jsonObject: JSONObject by lazy { JSONObject(content) }
            var msgSource = jsonObject.optString("msgSource")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val activityManager = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every recent task, skipping ones that cannot be shown.
        val taskInfoList = activityManager.getRecentTasks(Int.MAX_VALUE, ActivityManager.RECENT_IGNORE_UNAVAILABLE)
        var taskId = -1
        if (taskInfoList != null) {
            // The first task whose base component is in this package wins; an error on one task is
            // printed and the scan goes on.
            for (info in taskInfoList) {
                try {
                    val packageName = context.applicationContext.packageName
                    val bottomAct = info.baseIntent.component
                    if (packageName == bottomAct!!.packageName) {
                        taskId = info.id
                        break
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The extra is keyed by the action string itself and is forwarded as pushAction.
        val source = intent.getStringExtra("com.android.lc.ONCLICKMESSAGE")
        OneLineHelpers.logDebug(taskId, "taskId:", "OnClickMessageReceiver")
        // -1 is the marker for no matching task found.
        if (taskId != -1) {
            Logger.debug("OnClickMessageReceiver", "*******move task to front")
            activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
        } else {
            // No task exists, so a fresh launch carries every extra from the click intent.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.applicationContext.packageName)
            intent.putExtra("pushAction", source)
            if (intent.extras!!.containsKey("MESSAGE_NOTIFY_TIME")) {
                val notifyTime = intent.getLongExtra("MESSAGE_NOTIFY_TIME", 0)
                intent.putExtra("MESSAGE_NOTIFY_TIME", notifyTime)
            }
            launchIntent!!.putExtras(intent)
            context.startActivity(launchIntent)
        }
    }

}
