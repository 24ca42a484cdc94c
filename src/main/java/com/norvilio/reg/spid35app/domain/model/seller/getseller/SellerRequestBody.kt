package com.norvilio.reg.spid35app.domain.model.seller.getseller

import androidx.annotation.Keep

/**
 * The address a seller is looked for.
 */
@Keep
data class SellerRequestBody(val postalCode: String, val latitude: Double?, val longitude: Double?, val country: String?)
