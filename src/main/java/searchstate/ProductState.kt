package searchstate

import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarStateReducer
import com.norvilio.reg.spid35app.search.domain.model.Product
import productview.PpumFormatter

/**
 * The result card of product as the cart now has it: cartQuantity units, and the view type they
 * give with its stock and cart limit. pendingQuantity is the quantity the cart could not give
 * (-1 for none); adding is off while a removal is pending or the cart is not synced. The bar
 * steps from the product's current bar state.
 */
fun mapProductState(
    product: Product,
    cartQuantity: Int,
    isPendingRemoval: Boolean,
    pendingQuantity: Int,
    isSynced: Boolean
): Product {
    val viewType = PpumFormatter.viewTypeFor(
        cartQuantity,
        product.items?.firstOrNull()?.availableQuantity ?: -1,
        product.cartLimit ?: -1,
        pendingQuantity,
        isPendingRemoval,
        isSynced
    )
    val barState = ProductBarStateReducer.applyEvent(
        product.productBarState,
        viewType,
        cartQuantity,
        product.itemsMeasurementUnit.orEmpty(),
        product.itemsUnitMultiplier ?: 1.0
    )
    return product.copy(quantity = cartQuantity, productViewType = viewType, productBarState = barState)
}
