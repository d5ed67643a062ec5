/*
 * Builds a desktop-shortcut analytics event through chained setters and passes the whole object to
 * EventReporter.trackV3Log. The scene, event and log ids are fixed strings. The timestamp starts
 * at 0L and did and pid start as empty strings until they are set.
 */
package com.mm.android.lc.jjevent

import android.mobilecommon.jjevent.EventReporter
import android.mobilecommon.jjevent.bean.EventBean
import java.io.Serializable

class AndroidShortCut: Serializable {

    private var timestamp = 0L

    private val scId = "desktopshortcut"
    private val evId = "desktopshortcut"
    private val logId = "videoLog"

    private var did = ""
    private var pid = ""

    /**
     * Each setter returns this, so calls can be chained before report().
     */
    fun setTimestamp(timestamp: Long): AndroidShortCut {
        this.timestamp = timestamp
        return this
    }

    fun setDid(did: String): AndroidShortCut {
        this.did = did
        return this
    }
    fun setPid(pid: String): AndroidShortCut {
        this.pid = pid
        return this
    }


    fun report() {
        val page = EventBean.EventType.AndroidShortcut.type
        val stime = System.currentTimeMillis()
        val etime = System.currentTimeMillis()
        // The object itself, with its private fields, is what the reporter receives.
        EventReporter.trackV3Log(this)
    }
}
