/*
 * Describes one pickup point by id, display name, CheckoutAddress and extra info text.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutPickupPoints(
    val friendlyName: String,
    val address: CheckoutAddress,
    val additionalInfo: String,
    val id: String
)
