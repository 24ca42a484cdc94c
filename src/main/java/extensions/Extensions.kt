package extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes the day of an ISO date ("2024-05-01T10:20:30Z") as "01/05/2024". A text that is not
 * such a date is returned as it is.
 */
fun formatDate(date: String): String = try {
    val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(date.take(10))
    if (parsed == null) date else SimpleDateFormat("dd/MM/yyyy", Locale.US).format(parsed)
} catch (e: ParseException) {
    date
}

/**
 * The string with its arguments put in.
 */
fun Resources.formatString(@StringRes id: Int, vararg args: String): String = getString(id, *args)

/**
 * Registers a receiver for the app's own broadcasts; other apps can't send to it.
 */
fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
    ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
}

/**
 * Every word with a capital first letter and the rest in lower case ("SAO PAULO" gives
 * "Sao Paulo").
 */
fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") { word ->
        word.lowercase().replaceFirstChar { it.titlecase() }
    }

/**
 * The time of the date as "HH:mm".
 */
fun Date.getHoursMinutes(): String = SimpleDateFormat("HH:mm", Locale.US).format(this)
