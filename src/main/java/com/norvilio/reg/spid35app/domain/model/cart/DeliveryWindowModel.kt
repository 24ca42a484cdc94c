package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

/**
 * One delivery window of a day: its start and end, its price (list price, price and tax in
 * cents) and the window as the service words it.
 */
@Keep
data class DeliveryWindowModel(
    val startDateUtc: String?,
    val endDateUtc: String?,
    val price: Int?,
    val lisPrice: Int?,
    val tax: Int?,
    val formattedTimeWindow: String?
)
