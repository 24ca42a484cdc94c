package delivery

import androidx.annotation.Keep

/**
 * One time slot of a delivery day: its SLA (type is the delivery channel, deliveryName the SLA's
 * name), its price in cents and its start and end in UTC. The express slot carries express, its
 * icon and the express title (deliveryText) with its arrival promise (formattedTimeWindow).
 */
@Keep
data class DeliveryTimeSlot(
    val type: String,
    val deliveryName: String,
    val price: Int,
    val lisPrice: Int,
    val tax: Int,
    val startDateUtc: String,
    val endDateUtc: String,
    val isDisabled: Boolean,
    val express: Boolean = false,
    val icon: Int = 0,
    val deliveryText: String,
    val formattedTimeWindow: String?,
) {
    /** The slot is known by its start. */
    val id: String get() = startDateUtc

    /** The day of the slot, the date part of its start ("2026-01-05"). */
    val date: String get() = startDateUtc.substringBefore('T')

    val name: String get() = deliveryName

    /** What the slot's card shows in bold: the window, or the express title. */
    val time: String get() = if (express) deliveryText else formattedTimeWindow.orEmpty()

    /** What the slot's card shows under it: the SLA's name, or the express promise. */
    val title: String get() = if (express) formattedTimeWindow.orEmpty() else deliveryName

    val isEnabled: Boolean get() = !isDisabled

    /** Set on the copies DeliveryInfo.timeWindows hands out; not part of equality. */
    var isSelected: Boolean = false
}
