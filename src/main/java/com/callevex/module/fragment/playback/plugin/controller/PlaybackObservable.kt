/*
 * Extends java.util.Observable so playback events reach registered observers; each method calls
 * setChanged first because notifyObservers does nothing otherwise. Observers receive either a
 * RecordInfo or a ResumeStub as the argument and must check its type; the other parameters are not
 * passed on.
 */
package com.callevex.module.fragment.playback.plugin.controller

import app.base.ChannelContext
import com.tellaza.pad.entity.RecordInfo
import app.resume.ResumeStub
import java.util.Observable

abstract class PlaybackObservable : Observable() {
    open fun onPlaybackStarted(channelContext: ChannelContext, recordInfo: RecordInfo, time: Long) {
        setChanged()
        notifyObservers(recordInfo)
    }

    open fun onPlaybackStatusChanged(
        channelContext: ChannelContext,
        recordInfo: RecordInfo,
        current: Long,
        total: Long,
        isPlaying: Boolean
    ) {
        setChanged()
        notifyObservers(recordInfo)
    }

    fun notifyEvent(stub: ResumeStub) {
        setChanged()
        notifyObservers(stub)
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun notifyObserver(observable: PlaybackObservable, stub: ResumeStub) {
            observable.setChanged()
            observable.notifyObservers(stub)
        }
    }
}
