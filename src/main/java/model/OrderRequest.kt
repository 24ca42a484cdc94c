package model

import androidx.annotation.Keep

/**
 * The payment method chosen for the checkout, kept in the local store between checkouts.
 */
@Keep
data class OrderRequest(
    val paymentMethod: String? = null,
    val paymentMethodId: String? = null,
    val paymentMethodName: String = "",
    val cardId: String? = null,
    val iconRes: Int = 0
)
