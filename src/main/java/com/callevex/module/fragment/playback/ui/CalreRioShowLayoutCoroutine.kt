/*
 * Runs the show step for CalreRioEditDelegate; it only logs that the cloud layout was added and
 * ignores recordInfos and dismiss.
 */
package com.callevex.module.fragment.playback.ui

import app.util.Logger
import com.tellaza.pad.entity.RecordInfo

/**
 * Coroutine for CalreRioEditDelegate.show
 */
class CalreRioShowLayoutCoroutine(
    private val delegate: CalreRioEditDelegate,
    private val recordInfos: MutableList<RecordInfo>,
    private val dismiss: Function0<Unit>
) {

    fun invokeSuspend() {
        Logger.debug("CalreRioEditDelegate", "cloudLayout is added")
    }
}
