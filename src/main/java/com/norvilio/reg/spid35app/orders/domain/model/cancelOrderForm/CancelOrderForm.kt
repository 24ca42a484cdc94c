package com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm

import androidx.annotation.Keep

/**
 * What the cancel form opens with: the order to cancel.
 */
data class CancelOrderForm(val orderId: String)

/**
 * The cancel request the form sends: the order, how to reach the user and why they cancel.
 */
@Keep
data class CancelOrderFormBody(
    val orderId: String,
    val fullName: String,
    val email: String,
    val phone: String,
    val observations: String
)
