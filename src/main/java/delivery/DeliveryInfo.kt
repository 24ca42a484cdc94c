package delivery

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel

/**
 * The delivery chosen for the checkout and the days and slots it is chosen from. title and
 * subtitle are what the summary shows (the express title and its promise, or the day and the
 * window), icon the express icon and timeIcon the one of a scheduled window. A scheduled delivery
 * carries its SLA, its day and its window (windowStart, windowEnd); an express one sends no
 * window. The day and slot chosen are selectedDayIndex and selectedHourIndex in [windows].
 */
@Keep
data class DeliveryInfo(
    val subtitle: String = "",
    val title: String = "",
    val icon: Int = 0,
    var selectedDayIndex: Int = 0,
    var selectedHourIndex: Int = 0,
    val slaWindows: ArrayList<SlaWindowsModel> = ArrayList(),
    var pickUpWindows: MutableList<DeliveryWindow> = ArrayList(),
    var deliveryWindows: MutableList<DeliveryWindow> = ArrayList(),
    val deliveryDay: String = "",
    val selectedSla: String? = null,
    val windowStart: String = "",
    val windowEnd: String = "",
    val isExpress: Boolean = true,
    val isEnabled: Boolean = true,
    val timeIcon: Int = 0,
) {
    /** The day the list opens on; the first one until the slots are mapped. */
    var selectedWindow: DeliveryWindow? = null

    var selectedWindowIndex: Int
        get() = selectedDayIndex
        set(value) { selectedDayIndex = value }

    var selectedSlotIndex: Int
        get() = selectedHourIndex
        set(value) { selectedHourIndex = value }

    /** The chosen slot, known by its start, and its day. */
    val selectedSlotId: String get() = windowStart

    val selectedDate: String get() = deliveryDay

    /** The days offered: those of the delivery. */
    val windows: List<DeliveryWindow> get() = deliveryWindows

    /** The days with the chosen one marked. */
    val days: List<DeliveryWindow>
        get() = windows.mapIndexed { index, window ->
            window.copy().also { it.isSelected = index == selectedDayIndex }
        }

    /** The slots of the chosen day with the chosen one marked. */
    val timeWindows: List<DeliveryTimeSlot>
        get() = windows.getOrNull(selectedDayIndex)?.timeSlots.orEmpty().mapIndexed { index, slot ->
            slot.copy().also { it.isSelected = index == selectedHourIndex }
        }

    /** What the summary's time row reads, e.g. "Hoy · 09:00 - 13:00". */
    val timeWindowText: String get() = listOf(title, subtitle).filter { it.isNotBlank() }.joinToString(" · ")

    val iconRes: Int get() = if (isExpress) icon else timeIcon

    /** A scheduled delivery without a window chosen yet. */
    val isTimeWindowMissing: Boolean get() = !isExpress && windowStart.isEmpty()

    /** A pickup has no express: it needs a window. */
    val isPickupTimeWindowMissing: Boolean get() = windowStart.isEmpty()

    /** A copy with its own selection, so changing it leaves this one as it is. */
    fun duplicate(): DeliveryInfo = copy().also { it.selectedWindow = selectedWindow }

    /** The start of the chosen delivery, empty for express. */
    fun deliveryValue(): String = windowStart

    /** Chooses a day; the slot goes back to its first one until one is chosen. */
    fun selectDay(day: DeliveryWindow): DeliveryInfo {
        val index = windows.indexOf(day)
        if (index < 0 || index == selectedDayIndex) return this
        return duplicate().also {
            it.selectedDayIndex = index
            it.selectedHourIndex = 0
            it.selectedWindow = windows[index]
        }
    }

    /** Chooses a slot of the chosen day: its window, its SLA and whether it is the express one. */
    fun selectTimeWindow(slot: DeliveryTimeSlot): DeliveryInfo {
        val index = windows.getOrNull(selectedDayIndex)?.timeSlots?.indexOf(slot) ?: -1
        if (index < 0) return this
        return copy(
            selectedHourIndex = index,
            selectedSla = slot.deliveryName,
            isExpress = slot.express,
            deliveryDay = if (slot.express) "" else slot.date,
            windowStart = if (slot.express) "" else slot.startDateUtc,
            windowEnd = if (slot.express) "" else slot.endDateUtc,
        ).also { it.selectedWindow = selectedWindow }
    }
}
