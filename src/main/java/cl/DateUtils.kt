package cl

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Reads the days the delivery services send ("2026-01-05", or a full UTC time whose date part is
 * taken) and tells them apart from today on the device's calendar.
 */
object DateUtils {

    /** The day of the date, or null when it cannot be read. */
    fun parseDate(date: String): Date? =
        runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(date.take(10)) }
            .getOrNull()

    fun toCalendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    fun isToday(date: String): Boolean = daysFromToday(date) == 0L

    fun isTomorrow(date: String): Boolean = daysFromToday(date) == 1L

    /** Any day after tomorrow. */
    fun isAfterTomorrow(date: String): Boolean = (daysFromToday(date) ?: 0L) > 1L

    private fun daysFromToday(date: String): Long? {
        val day = parseDate(date) ?: return null
        val today = startOfDay(Calendar.getInstance())
        val other = startOfDay(toCalendar(day))
        return Math.round((other.timeInMillis - today.timeInMillis) / DAY_MILLIS.toDouble())
    }

    private fun startOfDay(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
}
