package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * An order of the user's list. originCompletedAt is when it was placed; an order delivered in a
 * window carries its bounds in deliveryWindowFrom and deliveryWindowTo (ISO date and time),
 * otherwise the promised time is in approxDeliveryTime.
 */
@Keep
data class Order(
    val orderId: String,
    val originCompletedAt: String?,
    val status: OrderTrackingStatus,
    val approxDeliveryTime: String?,
    val deliveryWindowFrom: String = "",
    val deliveryWindowTo: String = "",
    val windowDeliveryDate: String = ""
) {
    fun isDelivered(): Boolean = status == OrderTrackingStatus.COMPLETED

    fun isCanceled(): Boolean = status == OrderTrackingStatus.CANCELED

    /**
     * Gives a copy whose windowDeliveryDate describes the delivery window: todayDelivery when the
     * window is today, otherwise the day name from anotherDayDelivery (Sunday first), then the
     * window's hours, as "hoy 10:00 - 12:00". An order without a window, or with bounds that
     * can't be read, is returned as it is, with its promised time.
     */
    fun getOrderWithPromiseOrDeliveryWindow(todayDelivery: String, anotherDayDelivery: Array<String>): Order {
        if (deliveryWindowFrom.isEmpty() || deliveryWindowTo.isEmpty()) return this
        val from = parse(deliveryWindowFrom) ?: return this
        val to = parse(deliveryWindowTo) ?: return this
        val today = Calendar.getInstance()
        val isToday = from.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            from.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        val day = if (isToday) {
            todayDelivery
        } else {
            anotherDayDelivery.getOrNull(from.get(Calendar.DAY_OF_WEEK) - 1).orEmpty()
        }
        return copy(windowDeliveryDate = "$day ${hours(from)} - ${hours(to)}".trim())
    }

    private fun parse(date: String): Calendar? = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(date)?.let { parsed ->
            Calendar.getInstance().apply { time = parsed }
        }
    } catch (e: java.text.ParseException) {
        null
    }

    private fun hours(calendar: Calendar): String =
        String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
}
