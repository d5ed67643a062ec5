/*
 * Handles a push event by handing the raw content string to a new MessageDispatchHandler, wrapping
 * that in PushMessageHandler and calling handleMessage; any exception, including reading content
 * before it is set, is printed and swallowed.
 */
package com.lc.push.handler.impl

import app.push.PushMessageHandler
import event.PushEvent

class ContentMessageHandler : PushEvent {
    lateinit var content: String
    var timestamp: Long = 0

    override fun doHandler() {

        try {
            val messageDispatchHandler = MessageDispatchHandler()
            messageDispatchHandler.message = content
            val pushMessageHandler = PushMessageHandler(messageDispatchHandler)
            pushMessageHandler.handleMessage()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
