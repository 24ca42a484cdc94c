package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

/**
 * The deliveries the cart can have; scheduledSla is the scheduled delivery among them, if any.
 */
@Keep
data class DeliveryWindowsResponse(
    val slas: List<SlaWindowsModel>,
    val scheduledSla: SlaWindowsModel?
)
