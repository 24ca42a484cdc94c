/*
 * Describes a payment by its system code and installment count, carrying a per-seller breakdown in
 * a mutable list.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class CheckoutPayments(
    val paymentSystem: Int,
    val installments: Int,
    val referenceValue: Float,
    val value: Float,
    val merchantSellerPayments: ArrayList<CheckoutMerchantSellerPayments>
)
