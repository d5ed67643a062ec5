/*
 * Publishes player events to java.util.Observable observers, each notify method marking the object
 * changed and sending one event object. notifySourceChanged acts only for position 0. There it
 * sends a WindowSelectedEvent built from the ids of the player's current source, or an
 * EmptyCellViewEvent when no source is set.
 */
package com.tellaza.pad.base

import app.live2.PlayerState
import event.CaptureFailedEvent
import event.EmptyCellViewEvent
import event.OpenChannelSelectMenuEvent
import event.SnapPicSuccessEvent
import event.WindowSelectedEvent
import java.util.Observable

open class PlayerStateObservable(val videoView: PlayerState) : Observable() {

    fun notifyOpenChannelSelectMenu() {
        when (videoView.javaClass) {

        }
        setChanged()
        notifyObservers(
                OpenChannelSelectMenuEvent(0)
        )
    }

    fun notifyCaptureFailed() {
        setChanged()
        notifyObservers(
                CaptureFailedEvent(0)
        )
    }

    fun notifySnapPicSuccess(url: String) {
        setChanged()
        notifyObservers(
                SnapPicSuccessEvent(url)
        )
    }

    fun notifySourceChanged(position: Int) {
        when (videoView.javaClass) {

        }
        // Any position other than 0 sends nothing.
        when (position) {
            0 -> {
                // Called before branching so both events below are delivered, because
                // notifyObservers ignores calls while the object is not marked changed.
                setChanged()
                videoView.livePlugin.source?.also {
                    // Throws if the source has a null did.
                    val did = it.did!!
                    val cid = it.cid
                    val pid = it.pid
                    notifyObservers(
                            WindowSelectedEvent(did, cid, pid)
                    )
                }?:run {
                    notifyObservers(
                            EmptyCellViewEvent(position)
                    )
                }

            }
        }
    }

}
