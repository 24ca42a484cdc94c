package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * Pays the checkout with a payment method and a delivery (sla); deliveryWindow is null for an
 * express delivery.
 */
@Keep
data class PaymentRequestBody(
    val paymentMethod: String?,
    val sla: String?,
    val deliveryWindow: DeliveryWindowType?
)
