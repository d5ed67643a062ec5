/*
 * Produces a countdown followed by a simulated progress bar on the main thread. scheduleTick sends
 * delayed messages to handler, and ProgressMessageCallback answers each one by calling back into
 * scheduleTick. Progress rises by random steps and stops at 99.
 */
package app.progress

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 进度条的节拍器
 */
class ProgressTicker(listener: ProgressListener?) {

    /**
     * The Handler uses the main looper, so the listener callbacks always run on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper(), ProgressMessageCallback(listener, this))
    var progress = 0
    var remainTime = 0

    /**
     * Removing all pending messages stops both phases. remainTime is left unchanged.
     */
    fun reset() {
        this.progress = 0
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 生成一条时间的message
     */
    fun scheduleTick(remainTime: Int) {
        // 重新赋值
        this.remainTime = remainTime
        if (remainTime > 0) {
            // 倒计时阶段
            val message: Message = handler.obtainMessage()
            message.what = PROGRESS_COUNT_WHAT
            message.arg1 = this.remainTime
            handler.sendMessageDelayed(message, 1000) // 1s后倒计时剩余时间
            this.remainTime --
        } else {
            // 进度条阶段
            val delay = Math.random() * 10
            val progress = this.progress + delay.toInt()
            this.progress = if (progress >= 99) {
                99 // 超过99后不在增加
            } else {
                progress
            }
            val message: Message = handler.obtainMessage()
            message.what = PROGRESS_WHAT
            message.arg1 = this.progress
            handler.sendMessageDelayed(message, (delay * 100).toLong())
        }
    }

    interface ProgressListener {
        fun onProgress(progress: Int)
        fun onCountdown(time: Int)
    }

    companion object {
        /**
         * These two values tell the callback which phase a message belongs to.
         */
        const val PROGRESS_COUNT_WHAT = 34
        const val PROGRESS_WHAT = 33
    }
}
