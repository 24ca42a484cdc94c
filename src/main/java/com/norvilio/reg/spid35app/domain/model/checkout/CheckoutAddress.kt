package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * An address as the checkout service gives it, for delivery or for a pickup point.
 */
@Keep
data class CheckoutAddress(
    val addressId: String?,
    val addressType: String?,
    val receiverName: String?,
    val postalCode: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val street: String?,
    val number: String?,
    val neighborhood: String?,
    val complement: String?,
    val reference: String?,
    val geoCoordinates: List<Double>?
)
