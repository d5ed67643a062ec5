/*
 * Drives the loop of ProgressTicker. Each message it receives is passed to the listener, and the
 * ticker then schedules the next one. The two message codes select the countdown phase or the
 * progress phase.
 */
package app.progress

import android.os.Handler
import android.os.Message

/**
 * Handler 的 Callback
 */
class ProgressMessageCallback(
    val listener: ProgressTicker.ProgressListener?,
    val ticker: ProgressTicker
) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            ProgressTicker.PROGRESS_COUNT_WHAT -> {
                listener?.onCountdown(msg.arg1)
                // The ticker already lowered remainTime when it sent this message. With 3 seconds,
                // onCountdown is called with 3, 2 and 1, and then scheduleTick(0) moves on to
                // progress.
                ticker.scheduleTick(ticker.remainTime)
            }
            ProgressTicker.PROGRESS_WHAT -> {
                // 回调
                listener?.onProgress(msg.arg1)
                // 继续循环
                if (msg.arg1 < 99) {
                    ticker.scheduleTick(0)
                }
            }
        }
        // Returning true marks the message as handled.
        return true
    }
}
