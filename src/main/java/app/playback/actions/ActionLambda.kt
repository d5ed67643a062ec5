/*
 * Bundles three unrelated one-argument callbacks chosen by kind: a menu mode change forwarded to a
 * mode callback, a playback source switch, and a per-tick countdown update for a verification
 * fragment's code view. Each branch casts target, callback and the argument to the types it needs,
 * so a mismatched kind throws ClassCastException. The countdown branch shares state with its
 * RxCountDown, reading total and, once the count drops below zero, disposing and clearing the
 * stored disposable.
 */
package app.playback.actions

import com.lc.login.component.R
import com.lc.login.component.fragment.VerificationFragment
import com.lc.media.components.dev.source.BaseDevSource
import com.callevex.module.fragment.playback.plugin.controller.PlaybackPluginController

import selector.ModeSelector

import support.RxCountDown

/**
 * One-argument function whose [invoke] body is chosen by [kind];
 * [target] and [callback] are the values it was created with.
 */
class ActionLambda(
    val kind: Int,
    val target: Any?,
    val callback: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val action = p1 as Int
                val menu = target as PlaybackMenu
                // Only actions 0, 1 and 3 change the mode; any other value keeps the previous
                // mode, which is still passed to the callback.
                when (action) {
                    0 -> menu.mode = 0
                    1 -> menu.mode = 1
                    3 -> menu.mode = 3
                }
                (callback as ModeSelector.Callback).invoke(menu.mode)
                return Unit
            }
            1 -> {
                // The argument is only checked to be an Int; its value is not used.
                p1 as Int
                val setter = callback as BaseDevSource
                (target as PlaybackPluginController).changeSource(setter)
                return Unit
            }
            else -> {
                val rb = target as RxCountDown
                // Ticks count up from 0, so with total 60 the first tick gives 59 and tick 60
                // gives -1, which enters the finish block.
                val remaining = rb.total - (p1 as Long) - 1
                val listener = callback as VerificationFragment.CountDownListener
                com.blankj.utilcode.util.LogUtils.d("CountDown show:$remaining")
                val fragment = listener.`this$0`
                fragment.countDown = remaining.toInt()
                val showCount = fragment.getCodeView
                if (showCount != null) showCount.text = "${remaining}s"
                val button = fragment.getCodeView
                button?.isClickable = false
                // On finish the subscription is disposed and nulled, the countdown resets to 60,
                // and the view shows the reacquire text and becomes clickable again.
                if (remaining < 0) {
                    val disposer = rb.disposable
                    disposer?.dispose()
                    rb.disposable = null
                    com.blankj.utilcode.util.LogUtils.d("CountDown finish")
                    fragment.countDown = 60
                    val finishText = fragment.getCodeView
                    finishText?.setText(R.string.reacquire)
                    val finishButton = fragment.getCodeView
                    finishButton?.isClickable = true
                }
                return Unit
            }
        }
    }
}
