/*
 * When invoked, selects a time slot. It reads the current DeliveryInfo from the shared state,
 * passes this slot to selectTimeSlot, and writes the returned value back so every reader of the
 * state sees the new selection.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import delivery.DeliveryInfo
import delivery.DeliveryTimeSlot
import kotlin.jvm.functions.Function0

internal class SelectTimeSlotAction(
    private val slot: DeliveryTimeSlot,
    private val state: MutableState<DeliveryInfo>
) : Function0<Unit> {
    override fun invoke() {
        val new = state.getDates().selectTimeSlot(slot)
        state.setDates(new)
    }
}
