package delivery

import androidx.annotation.Keep

/**
 * One delivery day and its time slots. type is the day's label (today, tomorrow or the weekday
 * name) and date the day as shown ("5 enero"); isNearDate marks today, whose slots join the
 * day list's first entry.
 */
@Keep
data class DeliveryWindow(
    val type: String,
    val date: String,
    var timeSlots: MutableList<DeliveryTimeSlot>,
    val isNearDate: Boolean,
) {
    val deliverySlotList: MutableList<DeliveryTimeSlot> get() = timeSlots

    val isGroupHeader: Boolean get() = isNearDate

    val dayName: String get() = type

    /** Set on the copies DeliveryInfo.days hands out; not part of equality. */
    var isSelected: Boolean = false
}
