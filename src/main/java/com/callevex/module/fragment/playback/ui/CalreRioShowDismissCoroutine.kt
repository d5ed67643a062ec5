/*
 * Runs the dismiss step for CalreRioEditDelegate: removes every layout from the record-list
 * fragment, then removes the cloud layout of the current player's channel, passing the dismiss
 * callback.
 */
package com.callevex.module.fragment.playback.ui


/**
 * Coroutine for CalreRioEditDelegate.show
 */
class CalreRioShowDismissCoroutine(
    private val delegate: CalreRioEditDelegate,
    private val dismiss: Function0<Unit>
) {

    fun invokeSuspend() {
        CalreRioEditDelegate.InstanceHolder.get().sRecoredListFragment!!.removeAllLayouts()

        delegate.removeLayout(
            delegate.currentSelectedPlayer!!.index,
            delegate.channelId,
            CalreRioEditDelegate.PlayConstants.CLOUD_LAYOUT, dismiss
        )
    }
}
