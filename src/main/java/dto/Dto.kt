package dto

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.AddItemBody
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse

/**
 * The cart's counts and value, as the cart service sums them.
 */
@Keep
data class CartSummary(
    val orderFormId: String?,
    val itemsQuantity: Int?,
    val unitsQuantity: Int?,
    val value: Float?
)

/**
 * The price the shop quotes for a quantity of a SKU at a seller.
 */
@Keep
data class PriceInfo(val sku: String?, val quantity: Int?, val price: Float?, val listPrice: Float?, val total: Float?)

/**
 * Products recommended for a request.
 */
@Keep
data class RecommendationsResponse(val status: Int?, val products: List<ProductResponse>?)

/**
 * Who a preference change is for.
 */
@Keep
data class UserIdentifier(val userId: String?, val email: String?, val notificationsEnabled: Boolean?)

/**
 * The cart (the shop's order form) as the cart service answers it: the lines, the messages about
 * quantities it cut (code "cartLimit" or "itemQuantityNotAvailable", with the item's ean), the
 * totalizers and what the cart costs.
 */
@Keep
data class CartResponse(
    val orderFormId: String?,
    val seller: String?,
    val items: List<CartOrderItemModel>?,
    val messages: List<Message>?,
    val totalizers: List<Totalizer>?,
    val couponCode: String?,
    val itemsQuantity: Int?,
    val unitsQuantity: Int?,
    val value: Float?
) {
    @Keep
    data class Message(val code: String?, val text: String?, val fields: Fields?)

    @Keep
    data class Fields(val ean: String?)

    @Keep
    data class Totalizer(val id: String?, val name: String?, val value: Float?)
}

/**
 * The items to add or to set in the cart.
 */
@Keep
data class OrderItemsBody(val orderItems: List<AddItemBody>)
