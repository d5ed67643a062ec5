/*
 * Moves the seek bar to a player time given in seconds, if that time is not after the last
 * millisecond of the holder's currentDate.
 */
package app.playback2

import java.util.Calendar
import java.util.Date

class RecordSeekRunnable(private val holder: RecordBusViewHolder, private val timeMillis: Long) : Runnable {

    override fun run() {
        val todayCalendar = Calendar.getInstance()
        todayCalendar.time = holder.currentDate
        //注意：时分秒不精确可能影响只同一天的判断
        todayCalendar[Calendar.HOUR_OF_DAY] = 23
        todayCalendar[Calendar.MINUTE] = 59
        todayCalendar[Calendar.SECOND] = 59
        todayCalendar[Calendar.MILLISECOND] = 999
        if (Date(timeMillis * 1000).compareTo(todayCalendar.time) != 1) {
            // The bar's start date is divided to seconds before subtracting, so progress is in
            // seconds from the bar's start.
            holder.seekBar.setProgress((timeMillis - holder.seekBar.getStartDate()!!.time / 1000).toFloat())
        }
    }
}
