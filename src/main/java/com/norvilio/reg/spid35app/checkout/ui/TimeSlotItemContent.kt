/*
 * Renders one time-slot entry of a list. The untyped item is cast to DeliveryTimeSlot, and its
 * day, from/to range and unit key are passed to itemTimeWindow along with whether the shared state
 * marks the slot as selected. A tap runs a SelectTimeSlotAction over the same slot and state.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import delivery.DeliveryInfo
import delivery.DeliveryTimeSlot
import kotlin.jvm.functions.Function3

internal class TimeSlotItemContent(
    private val selected: Boolean,
    private val flags: Int,
    private val state: MutableState<DeliveryInfo>
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(source: Any, composer: Composer, changed: Int) {
        if (isTraceInProgress()) traceEventStart(
            1712247659,
            changed,
            -1,
            "com.norvilio.reg.spid35app.checkout.ui.DeliveryMode.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DeliveryMode.kt:235)"
        )
        // This cast throws ClassCastException for any item that is not a DeliveryTimeSlot.
        val item = source as DeliveryTimeSlot
        // The flags are shifted left by 6 and then masked: flags = 4096 gives 262144, which falls
        // inside 458752 and is kept. There is no skip check, so this call runs every time.
        itemTimeWindow(
            dayOfTheWeek = item.day,
            from = item.from,
            to = item.to,
            dSlot = state.getDates().isTimeSlotSelected(item),
            unitKey = item.unitKey,
            selected = selected,
            onSelected = SelectTimeSlotAction(item, state),
            composer = composer,
            changed = flags shl 6 and 458752,
            defaults = 0
        )
        if (isTraceInProgress()) traceEventEnd()
    }
}
