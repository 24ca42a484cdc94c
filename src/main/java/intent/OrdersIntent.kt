package intent

import com.norvilio.reg.spid35app.orders.domain.model.user.orders.OrdersPagingData

/**
 * What the orders screens ask of the shop.
 */
sealed class OrdersIntent {
    /** One page of the user's order history, the page of [pagingData]. */
    data class GetOrdersListIntent(val pagingData: OrdersPagingData) : OrdersIntent()
}
