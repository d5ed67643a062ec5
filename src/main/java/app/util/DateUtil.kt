/*
 * Converts between clock times, the compact text form yyyyMMdd'T'HHmmss, epoch milliseconds and
 * short display strings. Every formatter comes from createFormat, which builds a new
 * SimpleDateFormat in Locale.US on each call, so no formatter instance is shared between calls.
 * The compact-string parsers print a ParseException and fall back to null, 0 or an empty string
 * instead of throwing. Times are read and printed in the JVM's default time zone.
 */
package app.util

import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    @JvmField
    val defaultFlag = 0

    init {
        createFormat("yy/MM/dd")
        createFormat("yyyy")
        createFormat("HH:mm")
    }

    @JvmStatic
    fun getCurrentTimestamp(): String {
        var result: String? = ""
        try {
            val cal: Calendar = Calendar.getInstance()
            cal.timeInMillis = System.currentTimeMillis()
            // Each field is zero-padded to a fixed width, so a month of 3 and a second of 7 print
            // as 03 and 07, and a four-digit year gives a 15-character result; Calendar.MONTH is
            // zero-based, hence the +1.
            return String.format(
                "%04d%02d%02dT%02d%02d%02d",
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
                cal.get(
                    Calendar.SECOND
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result.toString()
    }

    /**
     * 格式化时间
     *
     * @param oldstr 原字符串
     */
    @JvmStatic
    fun formatCompactDateTime(oldstr: String?): String {
        // Reads the shape produced by getCurrentTimestamp or formatCompactTimestamp; a string that
        // does not match leaves date null, and the method then returns an empty string.
        val compactFormat = createFormat("yyyyMMdd'T'HHmmss")
        var date: Date? = null
        try {
            date = compactFormat.parse(oldstr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // The year and the T are dropped on output, so a value with month 03, day 05 and time
        // 090703 becomes 03-05 09:07:03.
        val displayFormat = createFormat("MM-dd HH:mm:ss")

        return date?.run { displayFormat.format(date) } ?: ""
    }

    /**
     * 解析时间
     *
     * @param oldstr 原字符串
     */
    @JvmStatic
    fun parseCompactTimeMillis(oldstr: String?): Long {
        // Same parse as formatCompactDateTime, but returns epoch milliseconds, with 0 when parsing
        // fails.
        val compactFormat = createFormat("yyyyMMdd'T'HHmmss")
        var date: Date? = null
        try {
            date = compactFormat.parse(oldstr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date?.run { date.time } ?: 0
    }

    @JvmStatic
    fun createFormat(timeFormat: String): SimpleDateFormat {
        return SimpleDateFormat(timeFormat, Locale.US)
    }

    /**
     * 格式化时间
     *
     * @param timestamp 单位为毫秒
     */
    @JvmStatic
    fun formatCompactTimestamp(timestamp: Long): String {
        // Date and time are formatted separately and joined with a literal T, giving the shape
        // that parseCompactTimeMillis and parseTimeMillis read back.
        val date = Date(timestamp)
        val datePart = createFormat("yyyyMMdd").format(date)
        val timePart = createFormat("HHmmss").format(date)
        return "${datePart}T${timePart}"
    }

    /**
     * 转换时间
     *
     * @param timeStr 时间串
     * @return 毫秒时间戳，timeStr为null时返回0
     */
    @JvmStatic
    fun parseTimeMillis(timeStr: String?): Long {
        // The T separator is removed first, so the compact form and the bare 14-digit form both
        // parse with one pattern; a null or unparseable string yields 0.
        if (timeStr != null) {
            val date = parseDate(
                if (timeStr.contains("T")) timeStr.replace(
                    "T",
                    ""
                ) else timeStr, "yyyyMMddHHmmss"
            )
            if (date != null) {
                return date.time
            }
        }
        return 0
    }

    /**
     * 日期显示逻辑：
     * 1. 今天零点及之后的日期，显示为time
     * 2. 今年内更早的日期，格式为"MM-dd",如03-01
     * 3. 往年的日期，格式为"yy-MM-dd",如18-01-01
     *
     * @param time     今天内的日期显示的值
     * @param birthday Timestamp格式的日期字符串
     */
    @JvmStatic
    fun formatRelativeDate(time: String?, birthday: String?): String? {
        // Builds today's local midnight as a yyyy-MM-dd 00:00:00 string, with month and day padded
        // to two digits, and parses it and birthday through Timestamp.valueOf.
        val sfDate = createFormat("yy-MM-dd")
        val monthFormat = createFormat("MM-dd")
        val yearFormat = createFormat("yyyy")
        val instace = Calendar.getInstance()
        var year = instace[Calendar.YEAR].toString() + ""
        var month = (instace[Calendar.MONTH] + 1).toString() + ""
        var day = instace[Calendar.DAY_OF_MONTH].toString() + ""
        if (month.length == 1) {
            month = "0$month"
        }
        if (day.length == 1) {
            day = "0$day"
        }
        val today = "$year-$month-$day 00:00:00"
        val todayTime = Timestamp.valueOf(today)
        val todayTimestamp = todayTime.time
        val nowTimestamp = Timestamp.valueOf(birthday).time
        // gapSeconds is positive only when birthday lies before today's midnight; a value at or
        // after midnight returns time unchanged. Example: yesterday at 23:00 gives a gap of 3600
        // seconds, so it goes on to the year check.
        val gapSeconds = (todayTimestamp - nowTimestamp) / 1000
        val year1 = yearFormat.format(nowTimestamp)
        if (gapSeconds <= 0) {
            return time
        }
        // The earlier date's four-digit year is compared with the current year: the same year
        // gives MM-dd, and any other year gives yy-MM-dd.
        return if (year1 != year) {
            sfDate.format(nowTimestamp)
        } else {
            monthFormat.format(nowTimestamp)
        }
    }

    /**
     * 格式化时间
     *
     * @param timestamp 单位为毫秒
     */
    @JvmStatic
    fun formatTime(timestamp: Long, format: String): String {
        val date = Date(timestamp)
        return createFormat(format).format(date);
    }

    /**
     * 根据时间格式将原字符串转化为Date类型
     *
     * @param dateStr       date字符串
     * @param simpleDateStr SimpleDateFormat格式化之前的字符串
     */
    @JvmStatic
    fun parseDate(dateStr: String, simpleDateStr: String): Date? {
        // Returns null instead of throwing when dateStr does not match simpleDateStr; a new
        // formatter is built for each call.
        val sfDate = createFormat(simpleDateStr)
        var date: Date? = null
        try {
            date = sfDate.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
            date = null
        }
        return date
    }
}
