/*
 * Builds the a_app_widget_click event with chained setters. report() passes the object itself to
 * EventReporter.trackV3Log.
 */
package com.tellaza.pad.main.jjevent

import android.mobilecommon.jjevent.EventReporter
import java.io.Serializable

class AndroidAppWidgetClick : Serializable {
    /**
     * 事件ID
     */
    private val event_id = "a_app_widget_click"

    private var widget_type:String? = null
    /**
     * setTimestamp accepts and stores null, which replaces the initial 0.
     */
    private var timestamp: Long? = 0
    fun report() {
        System.currentTimeMillis()
        System.currentTimeMillis()
        EventReporter.trackV3Log(this)
    }

    fun setTimestamp(timestamp: Long?): AndroidAppWidgetClick {
        this.timestamp = timestamp
        return this
    }
    fun setWidgetType(type: String): AndroidAppWidgetClick {
        this.widget_type = type
        return this
    }
}
