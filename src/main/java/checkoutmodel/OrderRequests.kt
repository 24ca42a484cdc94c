package checkoutmodel

import com.norvilio.reg.spid35app.checkout.ui.mapPaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import model.OrderRequest

/**
 * The saved cards as payment methods, the one with the selected method's last digits marked.
 */
fun toOrderRequests(cards: List<PaymentCard>, selected: OrderRequest): List<OrderRequest> =
    cards.map { mapPaymentCard(it).copy(isSelected = it.lastDigits == selected.lastDigits) }

/**
 * The marked payment method, or the first one; null when there is none.
 */
fun getSelectedOrderRequest(orderRequests: List<OrderRequest>): OrderRequest? =
    orderRequests.firstOrNull { it.isSelected } ?: orderRequests.firstOrNull()
