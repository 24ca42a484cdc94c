package app.cart.api

import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

/**
 * Turns cart and catalog models into what the cart service takes and tells.
 */
object CartMapper {

    /**
     * The units of every product in the cart together; a cart without items has 0.
     */
    fun totalUnits(cart: CartModel): Int = cart.items.orEmpty().sumOf { it.quantity }

    /**
     * The product as it is added to or removed from the cart.
     */
    fun toAddedModel(product: ProductModel): ProductAddedModel = ProductAddedModel(
        product.itemId,
        product.name,
        product.imageUrl,
        product.price,
        product.listPrice,
        product.position,
        product.calculatedPromotions,
        product.productCategories,
        product.brand,
        product.categoryTree
    )
}
