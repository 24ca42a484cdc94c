package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

/**
 * A way of delivery (sla), such as express or scheduled delivery or pickup, with its days and
 * windows. deliveryChannel is "delivery" or "pickup-in-point".
 */
@Keep
data class SlaWindowsModel(
    val internalId: String,
    val deliveryChannel: String?,
    val deliveryName: String?,
    val windows: List<DeliveryDateWindowModel>?
)
