package paymentmethod

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard

/**
 * A saved card as the payments screen lists it. It goes back to checkout as JSON under the names
 * of checkout's payment method (model.OrderRequest): the type as paymentMethod, with its id as
 * paymentMethodId, the card's token as cardId and the description as paymentMethodName.
 */
@Keep
data class PaymentMethodItem(
    @SerializedName("cardId") val id: String,
    @SerializedName("paymentMethod") val type: String,
    val brand: String,
    val lastDigits: String,
    @SerializedName("paymentMethodName") var description: String = "",
    @SerializedName("isSelected") var selected: Boolean = false
) {
    val paymentMethodId: String? = PaymentMethodType.values().firstOrNull { it.value == type }?.id
}

/**
 * The kinds of payment card, under the name the payments code gives them.
 */
typealias PaymentMethodType = model.PaymentMethod

fun List<PaymentCard>.toPaymentMethodItems(): List<PaymentMethodItem> =
    map { PaymentMethodItem(it.id, it.paymentMethod, it.brand, it.lastDigits) }

/**
 * The item marked as chosen, if any.
 */
fun List<PaymentMethodItem>.findSelected(): PaymentMethodItem? = firstOrNull { it.selected }
