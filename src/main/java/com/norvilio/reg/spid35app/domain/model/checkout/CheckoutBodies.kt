package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * Confirms a payment of an order group once the gateway approved it.
 */
@Keep
data class AuthorizePaymentBody(val paymentToken: String?, val value: Float?)

@Keep
data class AuthorizePaymentResponse(val status: Int?, val authorized: Boolean?, val message: String?)

/**
 * The coupon code the user typed.
 */
@Keep
data class CuponBody(val text: String)

/**
 * The cart after a coupon was tried: its code and the discount it gave.
 */
@Keep
data class CuponValidationsResponse(val status: Int?, val couponCode: String?, val value: Float?, val message: String?)

@Keep
data class RefreshCookiesResponse(val status: Int?, val accessToken: String?, val expiresIn: Long?)

/**
 * The card type whose add-card web page is wanted.
 */
@Keep
data class UrlRequestBody(val cardType: String?)
