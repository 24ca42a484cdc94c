/*
 * Closed set of cart results; GetDeliveryWindowsAction carries the same order form id and items as
 * its CartAction namesake.
 */
package app.cart.action

import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel

sealed class CartResult {
    object DeliveryWindowsIdle : CartResult()
    data class GetDeliveryWindowsAction(
        val orderFormId: String,
        val cartItems: List<CartOrderItemModel>
    ) : CartResult()
    object DeliveryWindowsEmpty : CartResult()
}
