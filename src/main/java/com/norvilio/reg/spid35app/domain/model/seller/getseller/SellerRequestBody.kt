package com.norvilio.reg.spid35app.domain.model.seller.getseller

import androidx.annotation.Keep

/**
 * Asks which store (seller) serves an address.
 */
@Keep
data class SellerRequestBody(
    val postalCode: String?,
    val latitude: Double?,
    val longitude: Double?
)
