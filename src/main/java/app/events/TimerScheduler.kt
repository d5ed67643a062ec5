/*
 * Runs an action once on the handler's thread after a delay. A java.util.Timer background thread
 * posts the action to the handler. Each start cancels the previous timer and task first, so a
 * scheduler has at most one pending action.
 */
package app.events

import android.os.Handler
import android.os.Looper
import app.log.LogChunker
import java.util.Timer
import java.util.TimerTask

class TimerScheduler(@JvmField val handler: Handler) {
    @JvmField
    var timer: Timer? = null

    @JvmField
    var task: TimerTask? = null

    fun startTimer(delayMillis: Long, action: Function0<Unit>) {
        cancelTimerTask()
        timer = Timer()
        val newTask = object : TimerTask() {
            override fun run() {
                // The log records whether this run happens on the main looper's thread.
                LogChunker.sendByLevel(4, "LCTimerTask", (Looper.getMainLooper() == Looper.myLooper()).toString())
                handler.post { action() }
            }
        }
        task = newTask
        val currentTimer = timer
        currentTimer?.schedule(newTask, delayMillis)
    }

    fun cancelTimerTask() {
        LogChunker.sendByLevel(4, "LCTimerTask", "stopTimer")
        // Cancelling the Timer also ends its background thread.
        timer?.cancel()
        timer = null
        task?.cancel()
        task = null
    }
}
