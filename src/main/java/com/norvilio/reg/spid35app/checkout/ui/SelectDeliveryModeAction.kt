/*
 * When invoked, selects a delivery window. It reads the current DeliveryInfo from the shared
 * state, passes this window to selectWindow, and stores the returned value back into the same
 * state.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import delivery.DeliveryInfo
import delivery.DeliveryWindow
import kotlin.jvm.functions.Function0

internal class SelectDeliveryModeAction(
    private val window: DeliveryWindow,
    private val state: MutableState<DeliveryInfo>
) : Function0<Unit> {
    override fun invoke() {
        val new = state.getDates().selectWindow(window)
        state.setDates(new)
    }
}
