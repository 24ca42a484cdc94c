package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

/**
 * The person who picks the order up at the store.
 */
@Keep
data class PickupPersonAddress(
    val firstName: String,
    val lastName: String,
    val document: String,
    val phone: String
)
