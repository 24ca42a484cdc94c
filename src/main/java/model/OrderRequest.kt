package model

import androidx.annotation.Keep

/**
 * The payment method chosen for the checkout, kept in the local store between checkouts.
 * paymentMethod is the method's value as the shop names it (see [PaymentMethod]),
 * paymentMethodId its id; a card carries its id and last digits; isSelected marks the chosen one
 * in a list of methods.
 */
@Keep
data class OrderRequest(
    val paymentMethod: String? = null,
    val paymentMethodId: String? = null,
    val paymentMethodName: String = "",
    val cardId: String? = null,
    val iconRes: Int = 0,
    val lastDigits: String? = null,
    val isSelected: Boolean = false
) {
    /** The method the checkout is computed with. */
    fun getId(): String? = paymentMethod

    /** What the payment row shows. */
    fun getLabel(): String = paymentMethodName

    fun paymentMode(): String = paymentMethod.orEmpty()
}
