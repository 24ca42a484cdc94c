package schedule

import androidx.annotation.Keep

/**
 * A day of the week, and the hours of it, in which a restricted product may be sold.
 */
@Keep
data class ActiveDay(
    val day: String,
    val from: String,
    val to: String
)
