package com.norvilio.reg.spid35app.checkout.ui

import java.util.ArrayList
import model.DeliveryTimeSlot

/**
 * Supplies a new, empty mutable list of [DeliveryTimeSlot] on each invocation.
 */
internal object NewArrayListSupplier : () -> MutableList<DeliveryTimeSlot> {
    /**
     * Returns a new list each time, so callers never share or alias the result.
     */
    override fun invoke(): MutableList<DeliveryTimeSlot> {
        return ArrayList()
    }
}
