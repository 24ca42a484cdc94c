package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

/**
 * The delivery windows of one day.
 */
@Keep
data class DeliveryDateWindowModel(
    val date: String?,
    val deliveryWindows: List<DeliveryWindowModel>?
)
