package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * A saved payment card of the user. paymentMethod holds the value of the payment method
 * (the store's card, credit, debit or prepaid).
 */
@Keep
data class PaymentCard(
    val id: String,
    val paymentMethod: String,
    val brand: String,
    val lastDigits: String
)
