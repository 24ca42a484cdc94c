package paymentmethod

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard

/**
 * A saved card as the payments screen lists it and hands it back to checkout (as JSON).
 */
@Keep
data class PaymentMethodItem(
    val id: String,
    val type: String,
    val brand: String,
    val lastDigits: String,
    var description: String = "",
    var selected: Boolean = false
)

/**
 * The kinds of payment card, by the value the shop gives them.
 */
enum class PaymentMethodType(val value: String) {
    NORVILIO("NORVILIO"),
    CREDIT("CREDIT"),
    DEBIT("DEBIT"),
    PREPAID("PREPAID")
}

fun List<PaymentCard>.toPaymentMethodItems(): List<PaymentMethodItem> =
    map { PaymentMethodItem(it.id, it.paymentMethod, it.brand, it.lastDigits) }

/**
 * The item marked as chosen, if any.
 */
fun List<PaymentMethodItem>.findSelected(): PaymentMethodItem? = firstOrNull { it.selected }
